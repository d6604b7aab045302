/*
 * Reads a zip file as a stream to find one non-directory entry whose full name matches exactly. It
 * writes that entry's bytes to a file with the same base name in the target directory. If no entry
 * matches, nothing is written and no error is raised.
 */
package com.example.photoframe.lyrebirdlib;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    public static void extractEntry(String zipName, String itemName, String toDir)
            throws IOException {
        ZipInputStream inputStream = new ZipInputStream(new FileInputStream(zipName));
        ZipEntry entry;

        while((entry = inputStream.getNextEntry()) != null) {
            boolean matched = !entry.isDirectory() && itemName.equals(entry.getName());

            if(!matched) {
                inputStream.closeEntry();
                continue;
            }

            String targetFileShort = entry.getName();

            // get the filename without the zip entry path
            int i = targetFileShort.lastIndexOf(File.separator);
            if(i > -1) {
                targetFileShort = targetFileShort.substring(i + 1, targetFileShort.length());
            }

            String targetFile = toDir + File.separator + targetFileShort;

            // write the target file out
            copyStreamToFile(inputStream, targetFile);
            inputStream.close();

            break;
        }

        inputStream.close();
    }

    private static void copyStreamToFile(ZipInputStream in, String target)
            throws IOException {
        // Overwrites any existing target file. read returns only the current entry's bytes and
        // gives -1 at that entry's end, so exactly one entry is copied.
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(target));

        int readBytes;
        byte[] buffer = new byte[4096];
        try {
            while((readBytes = in.read(buffer)) != -1) {
                out.write(buffer, 0, readBytes);
            }
        } finally {
            out.close();
        }
    }


}
