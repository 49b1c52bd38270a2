/*
 * Shows a network image by handing the URL and the target view to the app-wide image loader from
 * AppContext, which takes the view first and the URL second. The class also holds a fixed pool of
 * five threads, a synchronized weak-key cache and an unsynchronized strong cache. All three are
 * static, so they are shared by every instance.
 */
package unnamed;

import android.widget.ImageView;

import com.brivirix.iparty.app.AppContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载器
 * 
 */
public class ImageLoader
{
	/** 线程池 **/
	private static ExecutorService threadPool = Executors.newFixedThreadPool(5);

	/** 弱引用缓存 **/
	private static Map weakImageCache = Collections.synchronizedMap(new WeakHashMap());

	/** 强缓存 **/
	private static HashMap imageCache = new HashMap();

	public ImageLoader()
	{
	}

	/**
	 * 通过应用的图片加载工具显示网络图片
	 * 
	 * @param imageUrl 要加载的图片url
	 * @param imageView 显示图片的控件
	 */
	public void display2(String imageUrl, ImageView imageView)
	{	
		AppContext.getInstance().getImageLoader().display(imageView, imageUrl);	
	}
}
