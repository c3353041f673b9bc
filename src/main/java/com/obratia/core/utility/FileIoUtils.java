/*
 * Static helpers for bit packing, asset and file reads, file writes, Java object serialization and
 * zip extraction. Each I/O method catches its own exceptions, logs through Logger2 under one
 * shared tag, and signals failure with null, false or a plain return instead of throwing. File
 * streams are wrapped by Sentry's file stream factories, and opened streams are passed to
 * closeQuietly in finally blocks so they are released on success and on failure.
 */
package com.obratia.core.utility;

import android.content.Context;

import com.obratia.networking.Logger2;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileIoUtils
{
	/**
	 * ORs value, shifted left by nbits, into in without clearing any existing bits; for example
	 * insertBits(1, 3, 4) gives 1 | 48 = 49.
	 */
	public static int insertBits(int in, int value, int nbits)
	{
		return in | (value << nbits);
	}

	public static int unsignedShiftRight(int in, int count)
	{
		return in >>> count;
	}

	/**
	 * Builds a mask of count low one-bits, so lowBits(0xAB, 4) keeps 0xB; a count of 0 shifts by
	 * 32, which Java reduces to a shift of 0, so the mask keeps all bits.
	 */
	public static int lowBits(int in, int count)
	{
		int mask = -1 >>> (32 - count);
		return in & mask;
	}

	private static String logTag = "l";

	/**
	 * Called from finally blocks, so it accepts null for streams never opened and discards close
	 * errors so they cannot replace the caller's result.
	 */
	private static void closeQuietly(Closeable closeable)
	{
		if (closeable == null)
			return;
		try
		{
			closeable.close();
		} catch (IOException e)
		{
		}
	}

	public static byte[] readAsset(Context context, String fileName)
	{
		byte[] buffer = null;
		InputStream is = null;
		try
		{
			is = context.getResources().getAssets().open(fileName);
			// The buffer is sized from available() and filled by a single read call, whose result
			// is checked only for end of stream.
			int size = is.available();
			buffer = new byte[size];
			if (is.read(buffer, 0, size) == -1)
			{
				Logger2.logError(logTag, "InputStream is empty");
			}
			is.close();
		} catch (IOException e)
		{
			e.printStackTrace();
			// Any I/O failure yields null rather than a partly filled buffer.
			return null;
		} finally
		{
			closeQuietly(is);
		}

		return buffer;
	}

	public static byte[] readFile(String filepath)
	{
		File file = new File(filepath);
		// A missing path returns null, the same value used for read errors, so callers cannot tell
		// the two cases apart.
		if (!file.exists())
			return null;

		InputStream inputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try
		{
			inputStream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
			inputStream = new BufferedInputStream(inputStream);
			byte[] buffer = new byte[2056];
			int count = 0;

			while (count != -1)
			{
				count = inputStream.read(buffer, 0, 2056);
				// Skipping the write on -1 lets the loop condition see -1 and stop.
				if (count == -1)
					continue;
				byteArrayOutputStream.write(buffer, 0, count);
			}
		} catch (Exception e)
		{
			StringWriter stringWriter = new StringWriter();
			e.printStackTrace(new PrintWriter(stringWriter));
			Logger2.logDebug(logTag, "Read file error:" + e.getMessage());
			return null;
		} finally
		{
			closeQuietly(inputStream);
		}

		return byteArrayOutputStream.toByteArray();
	}

	public static void writeFile(String filepath, byte[] data, boolean append)
	{
		if (data == null)
			return;

		File file = new File(filepath);
		(file.getParentFile()).mkdirs();

		// Without append the old file is deleted first, so the write replaces its contents
		// entirely.
		if (!append)
		{
			if (file.exists())
				file.delete();
		}

		OutputStream outputStream = null;
		try
		{
			outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(file, append), file, append);
			outputStream.write(data);
		} catch (Exception e)
		{
			// Write errors are only logged; the method returns nothing, so callers get no signal
			// of failure.
			Logger2.logDebug(logTag, "Write file error:" + e.getMessage());
			return;
		} finally
		{
			closeQuietly(outputStream);
		}
	}

	public static byte[] serializeObject(Object object)
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(object);

			return bos.toByteArray();
		} catch (Exception e)
		{
			Logger2.logError(logTag, "serialize object error:" + e.getMessage());
			return null;
		}
	}

	public static Object deserializeObject(byte[] buffer)
	{
		try
		{
			ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
			ObjectInputStream ois = new ObjectInputStream(bis);

			return ois.readObject();
		} catch (Exception e)
		{
			Logger2.logError(logTag, "unserialize object error:" + e.getMessage());
			return null;
		}
	}

	public static boolean unzipFile(String filepath, String outputDirectory)
	{
		OutputStream outputStream = null;
		ZipInputStream zipInputStream = null;
		try
		{
			String canonicalOutputDirectory = new File(outputDirectory).getCanonicalPath();
			InputStream inputStream = SentryFileInputStream.Factory.create(new FileInputStream(filepath), filepath);
			zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
			ZipEntry zipEntry = zipInputStream.getNextEntry();
			File file;

			while (zipEntry != null)
			{
				// The canonical entry path must begin with the canonical output directory plus a
				// separator, so an entry such as ../x throws, the catch returns false, and entries
				// already extracted stay on disk.
				file = new File(outputDirectory + "/" + zipEntry.getName());

				// Reject entries that would be extracted outside the output directory
				if (!file.getCanonicalPath().startsWith(canonicalOutputDirectory + File.separator))
					throw new IOException("Zip entry outside of output directory: " + zipEntry.getName());

				if (!zipEntry.isDirectory())
				{
					(file.getParentFile()).mkdirs();
					outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);

					byte[] buffer = new byte[2048];
					int count = 0;

					// ZipInputStream reads stop at the current entry's end, so each file receives
					// only its own bytes.
					while ((count = zipInputStream.read(buffer)) > 0)
					{
						outputStream.write(buffer, 0, count);
					}

					// Closed here because each file entry opens a new stream into the same
					// variable.
					outputStream.close();
				} else
				{
					file.mkdirs();
				}

				zipInputStream.closeEntry();
				zipEntry = zipInputStream.getNextEntry();
			}
			zipInputStream.close();
		} catch (Exception e)
		{
			Logger2.logError(logTag, "Zip file reading error:" + filepath);
			return false;
		} finally
		{
			closeQuietly(outputStream);
			closeQuietly(zipInputStream);
		}

		return true;
	}
}
