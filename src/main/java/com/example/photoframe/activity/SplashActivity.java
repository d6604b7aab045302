/*
 * Runs a splash sequence of four images, each faded in by its own animation resource, and then
 * opens the Dashboard. The animations are chained through end listeners: when one finishes, the
 * next image is made visible and started, and the end of the fourth moves on. The total time is
 * therefore the sum of the four durations.
 */
package com.example.photoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pic.master.cuttlefish.R;

public class SplashActivity extends AppCompatActivity {

    private Animation firstAnim, secondAnim, thirdAnim, fourthAnim;
    private ImageView firstImage, secondImage , thirdImage,fourthImage;

    //Initialize all views
    private void findViews() {
        firstImage = findViewById(R.id.ivImg1);
        secondImage = findViewById(R.id.ivImg2);
        thirdImage = findViewById(R.id.ivImg3);
        fourthImage = findViewById(R.id.ivImg4);
    }

    //Start animation
    private void startAnimations(){
        //Load Animations
        initAnimations();
    }

    //Load Animations
    private void initAnimations(){
        firstAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
        secondAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
        thirdAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_3);
        fourthAnim = AnimationUtils.loadAnimation(this , R.anim.alpha_4);

        //Set Visible Image View To Visible
        firstImage.setVisibility(View.VISIBLE);
        firstImage.startAnimation(firstAnim);

        // The listeners are attached after the first animation has been started; this still works
        // because a view animation only begins on a later draw pass, after this method returns.
        firstAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each image is made visible just before its animation starts, so it appears with
                // its fade.
                secondImage.setVisibility(View.VISIBLE);
                secondImage.startAnimation(secondAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        secondAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                thirdImage.setVisibility(View.VISIBLE);
                thirdImage.startAnimation(thirdAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        thirdAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fourthImage.setVisibility(View.VISIBLE);
                fourthImage.startAnimation(fourthAnim);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fourthAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reached only after all four animations have ended in order; the class has no
                // timer or other path to the Dashboard.
                goToDashboard();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /* shift to Dashboard activity */
    private void goToDashboard() {
        // Calling finish() before startActivity works because finishing takes effect after this
        // method returns; it also removes the splash from the back stack, so Back from the
        // Dashboard does not return here.
        finish();
        Intent i = new Intent(SplashActivity.this , Dashboard.class);
        startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // findViews must run first, since initAnimations uses all four image views.
        findViews();
        startAnimations();

    }

    @Override
    protected void onDestroy() {
        // System.gc() is only a request, and the runtime may ignore it.
        System.gc();
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
