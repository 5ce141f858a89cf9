/*
 * Small file helpers: a path for a license picture in the public Pictures folder, plus whole-file
 * UTF-8 read and write.
 */
package com.elvator.support.file;

import android.os.Environment;

import com.elvator.support.DebugLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {
	public static File getLicensePictureFile() {
		File mediaStorageDir = null;  
		try {  
			mediaStorageDir = Environment  
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);  
			DebugLog.debug("Successfully created mediaStorageDir: " + mediaStorageDir);  
		} catch (Exception e) {  
			e.printStackTrace();  
		}
		if (!mediaStorageDir.exists())  
			if (!mediaStorageDir.mkdirs()) return null;
		return new File(  
				mediaStorageDir.getPath() + File.separator + "IMG_LICSENCE.jpg");
	}

	public static String readFileText(File file) throws IOException {
		StringBuffer text = new StringBuffer();
		InputStream in = new FileInputStream(file);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line = reader.readLine();
			while(line != null) {
				// Every line gets "\n" appended, so "a\r\nb" reads back as "a\nb\n", with a
				// trailing newline even if the file had none.
				text.append(line+"\n");
				line = reader.readLine();			
			}
		} finally {
			reader.close();
			in.close();
		}
		return text.toString();
	}
	
	public static boolean writeFileText(String fileName, String text) {
		try {
			// FileOutputStream truncates an existing file rather than appending.
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");
			BufferedWriter bw = new BufferedWriter(writer);
			try {
				bw.write(text);
			} finally {
				// Closing the buffered writer flushes it and closes the underlying streams.
				bw.close();
			}
		} catch (Exception e) {
			// Any failure, such as an unwritable path or a bad encoding, is reported only as
			// false.
			return false;
		}
		return true;
	}
}
