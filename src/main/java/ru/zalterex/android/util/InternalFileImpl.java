/*
 * Saves and loads whole text files in the app's private "saves" directory on Android. Both write
 * and read first make sure the directory and the named file exist, so reading a name that was
 * never written returns the contents of a freshly created empty file instead of failing. I/O
 * errors are logged or printed, never thrown to the caller.
 */
package ru.zalterex.android.util;

import android.content.Context;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import ru.zalterex.android.RoundIslandAndroidActivity;

public class InternalFileImpl {


	/**
	 * Replaces the file's entire contents with value; the data is also written to the log.
	 */
	public static void write(String name,String value){
		Gdx.app.log("InternalFileImpl.write","write");
        Gdx.app.log("InternalFileImpl.write","data: "+ value);
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		// Depends on RoundIslandAndroidActivity.onCreate having set the static activity.
		File dirPath = RoundIslandAndroidActivity.getActivity().getDir("saves", Context.MODE_PRIVATE);
		if(!dirPath.exists()){
			try{
				Gdx.app.log("createFile","try create dir");System.out.println("createFile:  try create dir");
				dirPath.mkdirs();
			}catch(Exception e){System.out.println("createFile: Exception: "+e);Gdx.app.log("createFile","Exception: "+e);}
		}

		
		File fileCreate = new File(dirPath, name);
		if(!fileCreate.exists()){
			try {
				Gdx.app.log("createFile","try create file");
				fileCreate.createNewFile();
			} catch (IOException e) {
				Gdx.app.log("createFile","IOException: "+e);
				}
		}
	
		
		
		try {
			fos = new FileOutputStream(fileCreate);
			osw = new OutputStreamWriter(fos);
			// Nothing is appended; the stream was opened without append, so earlier contents are
			// gone.
			osw.write(value);
			osw.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				osw.close();
				fos.close(); 
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns null if opening or reading the file fails.
	 */
	public static String read(String name){
		Gdx.app.log("InternalFileImpl.read","read");System.out.println("InternalFileImpl.read");
		FileInputStream fis = null;
		DataInputStream dis = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String result = null;
		// Reads in 1024-byte chunks, so a 2500-byte file arrives as 1024, 1024 and 452 bytes, then
		// -1 ends the loop.
		byte[] buf = new byte[1024];
		int letti = 0;
		File dirPath = RoundIslandAndroidActivity.getActivity().getDir("saves", Context.MODE_PRIVATE);
		if(!dirPath.exists()){
			try{
				Gdx.app.log("createFile","try create dir");System.out.println("createFile:  try create dir");
				dirPath.mkdirs();
			}catch(Exception e){System.out.println("createFile: Exception: "+e);Gdx.app.log("createFile","Exception: "+e);}
		}

		
		File fileCreate = new File(dirPath, name);
		if(!fileCreate.exists()){
			try {
				Gdx.app.log("createFile","try create file");
				fileCreate.createNewFile();
			} catch (IOException e) {
				Gdx.app.log("createFile","IOException: "+e);
				}
		}
		
		try {
			fis = new FileInputStream(fileCreate);
			dis = new DataInputStream(fis);
			while((letti = dis.read(buf))!=-1){
				baos.write(buf, 0, letti);
			}
			// The collected bytes are decoded as UTF-8 in one go, so a multi-byte character split
			// across chunks still decodes correctly.
			result = new String(baos.toByteArray(), "UTF-8");
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				baos.close();
				fis.close();

			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
