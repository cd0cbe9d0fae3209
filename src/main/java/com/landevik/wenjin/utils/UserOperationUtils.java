/*
 * Records user actions in a single file, operation.txt, kept in the app's internal files
 * directory. The file holds a bracketed, comma-separated list that writeFileToOperation grows one
 * record at a time: it creates the file for the first record, and for later records it reads the
 * whole text back through readOperation and rewrites it. isUserOperationExistes and getFileSize
 * let callers check the file before reading it. Every method builds its path from SDPATH.
 */
package com.landevik.wenjin.utils;

import android.util.Log;

import com.landevik.wenjin.app.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserOperationUtils {
	/**
	 * Evaluated once, when the class is first initialized, so it takes the application's files
	 * directory at that moment.
	 */
	public static String SDPATH=AppApplication.getApp().getFilesDir().getPath();
	public static boolean isUserOperationExistes(){
		boolean flag = false;
		try {
			File file = new File(SDPATH+"/operation.txt");
			if (file.exists()) {
				flag = true;
			}			
		} catch (Exception e) {
			// Only File construction or exists() could throw here, and any failure is reported as
			// "file absent".
			Log.e("用户行为采集文件夹获取失败", e.toString());
		}
		return flag;
	}
	
	public static long getFileSize(){
		long size=0;
		try {
			File file = new File(SDPATH+"/operation.txt");
			if (file.exists()) {
				FileInputStream fis = new FileInputStream(file);
				// The size comes from available() on a freshly opened stream, not from
				// File.length(); a missing file or a read failure yields 0.
				size = fis.available();
				fis.close();
			}
			
		} catch (Exception e) {
			Log.e( "文件不存在", e.toString());
		} 
		
		return size;
	}
	
	/**
	 * 创建operation.txt文件
	 */
	public static boolean createOperationtxt(){
		boolean flag = false;
		File file = new File(SDPATH+"/operation.txt");
		try {
			if (!file.exists()) {
				// Returns true only when this call created the file, so an existing file gives
				// false.
				flag = file.createNewFile();
			}		
		} catch (Exception e) {
			Log.e("创建文件出错", e.toString());
		}		
		return flag;
	}
	
	public static boolean writeFileToOperation(String record){
		boolean flag = false;
		File file = new File(SDPATH+"/operation.txt");
		FileOutputStream fop = null;
		try {
			if (!file.exists()) {
				// The first record goes straight into a fresh file wrapped in brackets, so the
				// file holds "[a]".
				flag = UserOperationUtils.createOperationtxt();
				if (flag) {
					String initstr = "["+record+"]";
					fop = new FileOutputStream(file);
					byte[] contentInBytes = initstr.getBytes();
					fop.write(contentInBytes);	
					flag =true;
				}
			}else {
				String beforestr = UserOperationUtils.readOperation();
				// Splices the record in before the last "]": "[a]" plus record b becomes "[a" +
				// ",b]" = "[a,b]". If the read returned null or the text has no "]", the exception
				// is caught and false is returned.
				String str = beforestr.substring(0, beforestr.lastIndexOf("]"));
				String afterstr = str+","+record+"]";
				// The stream is opened without append mode, so the file is truncated and the whole
				// list is written again.
				fop = new FileOutputStream(file);
				byte[] contentInBytes = afterstr.getBytes();
				fop.write(contentInBytes);
				flag =true;
			}
		} catch (Exception e) {
			Log.e("写入文件出错", e.toString());
		}finally{
			if (fop!=null) {
				try {
					fop.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return flag;
	}
	
	/**
	 * Returns the file's entire contents decoded with the platform default charset, or null if the
	 * file can't be opened or read.
	 */
	public static String readOperation() {
		File file = new File(SDPATH+"/operation.txt");
		String str =null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			if (fis != null) {
				byte[] bytes = new byte[1024];
				int length = 0;
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Copies the file in 1024-byte chunks until read() returns -1 at end of file.
				while ((length = fis.read(bytes)) != -1) {
					stream.write(bytes, 0, length);
				}
					fis.close();
					stream.close();
					str = new String(stream.toByteArray());
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				if (fis!=null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
		}
		return str;
	}
}
