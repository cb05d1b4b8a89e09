/*
 * Makes sure a batch of remote images exists as files under SlotStaticData.sd_uri, each named by
 * the part of its URL after the last slash. getBitmap counts images already on disk at once and
 * queues the rest for one background worker thread. The worker downloads each queued image, saves
 * it as a PNG, and counts it only if both steps succeed. When the count reaches the batch size,
 * the handler receives GET_ACTPIC_SUC. The worker waits on this instance's monitor while the queue
 * is empty, and addListThread wakes it. The handler, batch size and count are shared with the
 * worker, and each getBitmap call resets them.
 */
package com.velreto.maybe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class ImageBufTools {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static ImageBufTools instance;
	private Handler mhandler;
	private int length=0;
	private int mylen=0;
	Vector<String[]> downImgV;
	/**
	 * The constructor creates the cache directory if it is missing; mkdir creates only the last
	 * level of that path.
	 */
	protected ImageBufTools(){
		File fl=new File(SlotStaticData.sd_uri);
		if(!fl.exists()){
			fl.mkdir();
			System.out.println("mkdir"+SlotStaticData.sd_uri);
		}
	}
	public static ImageBufTools getInstance(){
		if(instance==null){
			instance=new ImageBufTools();
		}
		return instance;
	}
	
	/**
	 * Counts finished images. When the count equals the batch size, GET_ACTPIC_SUC is sent to the
	 * handler.
	 */
	private synchronized void doNotifyDataSetChanged(){
		// Synchronized because the calling thread and the download worker both advance this count.
		mylen++;
		if(mylen==length){
			mhandler.sendEmptyMessage(SlotStaticData.GET_ACTPIC_SUC);
		}
		
	}
	
	/**
	 * Example: with three URLs of which two are already on disk, the loop leaves mylen at 2, and
	 * the third successful download makes it 3, which sends the message. A download that fails is
	 * never counted, so that batch never reports completion.
	 */
	public void getBitmap(Handler mhandler,String[] httpUrl,int w,int h){
		this.mhandler=mhandler;
		length=httpUrl.length;
		mylen=0;
		for(int i=0;i<length;i++){
			// A URL with no slash uses the whole string as the file name.
			String bitmapName=httpUrl[i].substring(httpUrl[i].lastIndexOf("/")+1);
			Bitmap result = BitmapFactory
					.decodeFile(SlotStaticData.sd_uri + "/" + bitmapName);
			if (result == null) {
				System.out.println("网络图片开始下载");
				addListThread(httpUrl[i], bitmapName);
			}else{
				doNotifyDataSetChanged();
			}
		}
		
	}
	
    /**
     * Scales by newWidth/width and newHeight/height with filtering; turning 200x100 into 100x100
     * uses factors 0.5 and 1.0.
     */
    public Bitmap zoomBitmap(Bitmap bgimage, int newWidth, int newHeight) { 
        // 获取这个图片的宽和高 
        int width = bgimage.getWidth(); 
        int height = bgimage.getHeight(); 
        // 创建操作图片用的matrix对象 
        Matrix matrix = new Matrix(); 
        // 计算缩放比例 
        float scaleWidth = ((float) newWidth) / width; 
        float scaleHeight = ((float) newHeight) / height; 
        // 缩放图片动作 
        matrix.postScale(scaleWidth, scaleHeight); 
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, 
                        height, matrix, true); 
        return bitmap; 
    } 
	
	/**
	 * The first call creates the queue and starts a worker that loops forever. It takes the head
	 * entry, loads it, counts it on success, removes it, and sleeps 500 ms before each next pass.
	 * A URL that is still queued is not added again.
	 */
	private void addListThread(String httpuri,String imageName){
		if(downImgV==null){
			downImgV=new Vector<String[]>();
			new Thread(new Runnable(){
				@Override
				public void run() {
					while (true) {
						if(downImgV.size()>0){
							System.out.println("RunAddHttPiMG");
							String[] bufS=downImgV.elementAt(0);
							if(loadVsNet(bufS[0],bufS[1])){
								doNotifyDataSetChanged();
							}
							// The entry is removed only after loading, so a duplicate request that
							// arrives during the download is still detected by the loop below.
							downImgV.remove(0);
						}else{
							downWait();
						}
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
				}
			}).start();
			
		}
		for(int i=0;i<downImgV.size();i++){
			String[] bufS=downImgV.elementAt(i);
			if(httpuri.equals(bufS[0])){
				System.out.println("存在不加载----------------------");
				return;
			}
		}
		downImgV.add(new String[]{httpuri,imageName});
		// notify() must be called while holding this monitor; it wakes the worker if it is blocked
		// in downWait.
		synchronized (this) {
			notify();
		}
		
	}
	
	protected void downWait()                 
     {                                  
          synchronized (this)         
          {  
        	  System.out.println("wait-----------------------");
               try                    
               {
            	   // checked under the lock, so an image queued since the worker looked is not missed
            	   if(downImgV.size()==0)
            	   wait();           
               }                      
               catch (InterruptedException e){}     
          }                                           
     }
	
	/**
	 * Returns false when the download, the decoding or the save fails.
	 */
	private boolean loadVsNet(String httpuri,String imageName){
		Bitmap bufB = CreatBitmapFromCard(httpuri);
		if (bufB != null) {
			return saveBmpToSd(bufB, imageName);
		} else {
			return false;
		}
	}
	
	/**
	 * Writes PNG, which ignores the quality value, and overwrites any file of the same name.
	 * Returns false if an exception occurs before the stream closes.
	 */
	private boolean saveBmpToSd(Bitmap bm, String imageName) {
		boolean saved = false;
		try {
			File file = new File(SlotStaticData.sd_uri + "/"
					+ imageName);
			OutputStream outStream = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			saved = true;
		} catch (FileNotFoundException e) {
			
		} catch (IOException e) {
			
		}
		return saved;
	}
	
	/**
	 * 加载图片
	 */
	private Bitmap CreatBitmapFromCard(String url) {

		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// no address to load from; going on would end the download thread for every later image
			return bitmap;
		}

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) myFileUrl
					.openConnection();
			// A timeout of 0 means the connection attempt waits with no time limit, which holds up
			// the single worker and every image queued behind it.
			conn.setConnectTimeout(0);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, which makes loadVsNet report
			// failure.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {

			e.printStackTrace();
			Log.e("hasfield", "hasfieldNO");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;

	}
}
