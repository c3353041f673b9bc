/*
 * Reads a whole file into bytes, writes or appends bytes, converts objects to and from bytes with
 * Java serialization, and extracts a zip archive into a directory. Failures are logged through
 * Logger2. They show only as a null or false result, or not at all for writeFile. Bytes from
 * serializeObject can be stored with writeFile, loaded back with readFile and passed to
 * unserializeObject.
 */
package com.obratia.core.utility;

import com.obratia.networking.Logger2;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtility {
    private static String TAG = "FileUtility";

    public static byte[] readFile(final String filePath) {
        final File file = new File(filePath);
        // A missing file and a read error both give null, but an empty file gives an empty array.
        if (!file.exists()) return null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            // Reads in chunks of 2056 bytes until read returns -1. The continue skips the write on
            // that final call, and the loop condition then ends the loop.
            int buffer_size = 1024 * 2 + 8;
            byte[] buffer = new byte[buffer_size];
            int len = 0;
            while ((len != -1)) {
                len = inputStream.read(buffer, 0, buffer_size);
                if (len == -1) continue;
                outputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            Logger2.protectedLog(TAG, "Read file error:" + e.getMessage());
            return null;
        }
        return outputStream.toByteArray();
    }

    public static void writeFile(final String filePath, final byte[] bytes, boolean append) {
        if (bytes == null) return;
        final File file = new File(filePath);
        // filePath must have a parent directory. For a bare file name getParentFile returns null,
        // and this line throws outside the try. Write errors are only logged, so the caller can't
        // tell whether the bytes reached disk.
        file.getParentFile().mkdirs();
        if (!append && file.exists()) file.delete();
        try (FileOutputStream fileOutputStream = new FileOutputStream(file, append)) {
            fileOutputStream.write(bytes);
        } catch (Exception e) {
            Logger2.protectedLog(TAG, "Write file error:" + e.getMessage());
        }
    }

    /**
     * Every object reachable from object must be Serializable; otherwise writeObject throws and
     * null is returned.
     */
    public static byte[] serializeObject(final Object object) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger2.protectedError(TAG, "serialize object error:" + e.getMessage());
            return null;
        }
    }

    public static Object unserializeObject(final byte[] bytes) {
        try {
            // Null or corrupt bytes, and a class that can't be found, all land in the catch and
            // give null. The caller must cast the result to the expected type.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return objectInputStream.readObject();
        } catch (Exception e) {
            Logger2.protectedError(TAG, "unserialize object error:" + e.getMessage());
            return null;
        }
    }

    public static boolean unzip(final String zipFileLocation, final String destinationPath) {
        try (FileInputStream in = new FileInputStream(zipFileLocation);
             ZipInputStream zin = new ZipInputStream(new BufferedInputStream(in))) {
            // A trailing separator is added on both sides of the prefix test, so a sibling such as
            // /data/out2 can't pass as inside /data/out/. Example: the entry "../x.txt" under
            // /data/out resolves to /data/x.txt and fails the test. The SecurityException then
            // ends extraction with false, and files written before that entry stay on disk.
            String destinationRoot = new File(destinationPath).getCanonicalPath() + File.separator;
            ZipEntry zipEntry = zin.getNextEntry();
            while (zipEntry != null) {
                File file = new File(destinationPath + "/" + zipEntry.getName());
                // Reject entries that would be extracted outside the destination directory
                if (!(file.getCanonicalPath() + File.separator).startsWith(destinationRoot)) {
                    throw new SecurityException("Zip entry outside destination: " + zipEntry.getName());
                }
                if (!zipEntry.isDirectory()) {
                    // Parent directories are created for each file, so archives without separate
                    // directory entries still extract. Existing files are overwritten.
                    file.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        int buffer_size = 2048;
                        byte[] buffer = new byte[buffer_size];
                        int len;
                        while ((len = zin.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    }
                } else {
                    file.mkdirs();
                }
                zin.closeEntry();
                zipEntry = zin.getNextEntry();
            }
            zin.close();
        } catch (Exception e) {
            Logger2.protectedError(TAG, "Zip file reading error:" + zipFileLocation);
            return false;
        }
        return true;
    }
}
