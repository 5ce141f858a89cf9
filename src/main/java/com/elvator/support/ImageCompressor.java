/*
 * Shrinks an image file in place. compressFile calls decodeScaled, which first reads only the
 * bounds, picks an integer subsample factor from the larger side against 480 (wider) or 800
 * (taller) pixels, and decodes with it. The bitmap then goes to compressToLimit, which re-encodes
 * it as JPEG at falling quality until the data fits the size limit or quality runs out, and
 * decodes it back. saveBitmap finally writes the result over the source path as JPEG at quality
 * 100.
 */
package com.elvator.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
	/**
	 * 质量压缩方法，逐步降低质量直到不超过300KB或质量低于25
	 * 
	 * @param bitmap 原图
	 * @return 压缩后的图片
	 */
	private static Bitmap compressToLimit(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

		// Because of integer division the loop runs while the encoding is at least 308,224 bytes
		// (301 KB). The qualities used inside the loop are 100, 90, … 30; after the pass at 30,
		// quality becomes 20 and the loop breaks.
		while (baos.toByteArray().length / 1024 > 300) {
			baos.reset(); // 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 按quality%压缩，把压缩后的数据存放到baos中
			quality -= 10;
			if (quality < 25) {
				break;
			}
		}

		// The decoded bitmap keeps its pixel dimensions and carries the JPEG artifacts of the last
		// quality used.
		final ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray()); // 把压缩后的数据baos存放到ByteArrayInputStream中
		bitmap = BitmapFactory.decodeStream(isBm, null, null); // 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	/**
	 * Returns true only when compress succeeds. A compress failure, a missing path or any
	 * IOException, including one from close in the finally block, yields false.
	 */
	private static boolean saveBitmap(Bitmap bitmap, String path) {
		final File file = new File(path);
		try {
			final FileOutputStream fos = new FileOutputStream(file);
			try {
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
					fos.flush();
					return true;
				}
			} finally {
				fos.close();
			}
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 读取图片文件并进行压缩（尺寸、质量），结果写回原文件。Returns false when the file holds no
	 * decodable image or can't be written.
	 */
	public static boolean compressFile(final String srcImgPath) {
		final Bitmap bitmap = decodeScaled(srcImgPath);
		// 保存图片
		return bitmap != null && saveBitmap(bitmap, srcImgPath);
	}

	/**
	 * 按图片尺寸计算inSampleSize比例值缩放读取图片，然后进行质量压缩
	 */
	private static Bitmap decodeScaled(final String imgPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
		BitmapFactory.decodeFile(imgPath, options);
		options.inJustDecodeBounds = false; // 重新置位
		final float hh = 800f;
		final float ww = 480f;
		int be = 1;
		// Only one side drives the factor, e.g. 1920x1080 gives 1920/480 = 4, while 1080x1920
		// gives 1920/800 = 2 (2.4 truncated). A square image matches neither branch and keeps
		// factor 1.
		if (options.outWidth > options.outHeight && options.outWidth > ww)
			be = (int) (options.outWidth / ww);
		else if (options.outWidth < options.outHeight && options.outHeight > hh)
			be = (int) (options.outHeight / hh);
		if (be <= 0)
			be = 1;
		options.inSampleSize = be;
		// An unreadable file decodes to null, which compressToLimit passes through, so
		// compressFile returns false.
		return compressToLimit(BitmapFactory.decodeFile(imgPath, options));
	}
}
