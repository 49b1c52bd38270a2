/*
 * Loads images from disk at a reduced size, shrinks them by lowering JPEG quality, and writes them
 * as JPEG files under StoragePaths.tempDirectory. loadScaledBitmap reads the bounds first, picks a
 * sample size with calculateInSampleSize, decodes the image, then passes the result through
 * compressBitmap. saveBitmapToFile writes the bitmap and then recycles it. scaleAndSaveImage and
 * saveBitmapWithTimestamp chain loading, naming and saving.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageFileUtils {
	/**
	 * 库图片文件缩放
	 *
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Stays 1 when the image already fits. Example: a 3000x2000 source with reqWidth 480 and
		// reqHeight 800 has the larger width, so the ratio is round(2000/800) = round(2.5) = 3.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}

		return inSampleSize;
	}

	/**
	 * 质量压缩方法
	 *
	 * @param image
	 */
	public static Bitmap compressBitmap(Bitmap image) {
		Bitmap bitmap = image;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int options = 100;
			// The size is checked in whole kilobytes, so the loop ends below 103424 bytes. Each
			// pass re-encodes from the original image at a quality 5 lower, and the first pass
			// encodes again at 100.
			while (baos.toByteArray().length / 1024 > 100) {
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				options -= 5;
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(
					baos.toByteArray());
			bitmap = BitmapFactory.decodeStream(isBm);
		} catch (Exception e) {
		}
		// If compressing or decoding threw, the input bitmap comes back unchanged.
		return bitmap;
	}

	/**
	 * 加载图片
	 *
	 * @param sourceImagePath
	 * @param reqWidth
	 * @param reqHeight
	 */
	public static Bitmap loadScaledBitmap(String sourceImagePath, int reqWidth,
			int reqHeight) {
		try {
			File file = new File(sourceImagePath);
			if (!file.exists()) {
				throw new FileNotFoundException();
			}
			FileInputStream fs = new FileInputStream(file);
			Bitmap bitmap;
			try {
			// 获得图片的宽、高
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This bounds-only pass fills outWidth and outHeight without allocating pixels, and
			// calculateInSampleSize needs those values.
			options.inJustDecodeBounds = true;
			bitmap = BitmapFactory.decodeFile(sourceImagePath, options);
			options.inSampleSize = ImageFileUtils.calculateInSampleSize(
					options, reqWidth, reqHeight);
			// 使用获得到的InSampleSize再次解析图片
			options.inJustDecodeBounds = false;
			// The full decode reads from the separately opened stream fs, which the bounds pass,
			// decoding by path, left unread.
			bitmap = BitmapFactory.decodeStream(fs, null, options);
			} finally {
			try {
				fs.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			}
			bitmap = ImageFileUtils.compressBitmap(bitmap);
			return bitmap;
		} catch (Throwable e) {
			// Checked and unchecked failures both leave unwrapped through sneakyThrow.
			throw sneakyThrow(e);
		}
	}

	/**
	 * 创建图片文件名
	 */
	public static String createImageFileName() {
		String imgPartFileName = System.currentTimeMillis() + ".jpg";
		return StoragePaths.tempDirectory + imgPartFileName;
	}

	/**
	 * 保存缩放后的图片
	 *
	 * @param image
	 * @param fileName
	 */
	public static String saveBitmapToFile(Bitmap image, String fileName) {
		try {
			String path = StoragePaths.tempDirectory + fileName + ".jpg";
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			File p = new File(StoragePaths.tempDirectory);
			if (!p.exists()) {
				p.mkdirs();
			}
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			try {
			image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			} finally {
			fos.close();
			}
			// The caller's bitmap is recycled after writing, so it must not be drawn or saved
			// again.
			image.recycle();
			System.gc();
			return file.getPath();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * 缩放并保存图片
	 *
	 * @param sourceImagePath
	 * @param reqWidth
	 * @param reqHeight
	 */
	public static String scaleAndSaveImage(String sourceImagePath,
			int reqWidth, int reqHeight, int i) {
		Bitmap resultBitmap = loadScaledBitmap(sourceImagePath, reqWidth,
				reqHeight);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.CHINA);
		String fileName = format.format(new Date());
		// The index i is appended so that several images saved within the same second get distinct
		// names.
		fileName = EncodeUtils.encode(fileName) + i;
		String fullFileName = saveBitmapToFile(resultBitmap, fileName);
		return fullFileName;
	}

	/**
	 * 以时间戳为文件名保存图片
	 *
	 * @param bitmap
	 */
	public static String saveBitmapWithTimestamp(Bitmap bitmap) {
		String fileName = System.currentTimeMillis() + "";
		String fullFileName = saveBitmapToFile(bitmap, fileName);
		return fullFileName;
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// Casting to the type parameter lets any Throwable, checked or not, be thrown without
		// declaring it. The method never returns, so callers write throw sneakyThrow(e) only to
		// satisfy flow analysis.
		throw (T) thrown;
	}

}
