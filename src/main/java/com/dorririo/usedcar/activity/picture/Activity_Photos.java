/*
 * Shows the photos of one album in a grid, lets the user pick up to a quota of them, and returns
 * compressed copies. The album arrives as a serializable "albums" extra, and the quota arrives as
 * "photoNum". Grid taps toggle each item's select flag and add or remove its path in fileList, in
 * the order the photos were picked. The confirm title text starts a Handler message chain that
 * shows a progress dialog and compresses each picked file on a worker thread. The new JPEG paths
 * are then returned under the "photos" extra and the screen finishes.
 */
package com.dorririo.usedcar.activity.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.contstant.S_WebBaseInfo;
import com.dorririo.usedcar.customview.Item_photo;
import com.dorririo.usedcar.model.M_PhotoAlbum;
import com.dorririo.usedcar.model.M_PhotoItem;
import com.dorririo.usedcar.view.View_Photos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Activity_Photos extends Activity_Base implements View.OnClickListener, AdapterView.OnItemClickListener{

    private View_Photos view_photos;
    private List<M_PhotoItem> photoList;
    private PhotosAdapter adapter;
    /**
     * Remaining picks; it is decremented on select and incremented on deselect.
     */
    private Integer total;
    
    /**
     * fileList holds the source paths in the order they were picked, and comFileList receives the
     * output paths of the compressed copies.
     */
    private ArrayList<String> fileList,comFileList;
    private Runnable photoRunnable;
    private Handler photoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        view_photos = new View_Photos(context);
        setContentView(view_photos.getView());
        
        initVariable();
        setListener();
    }

    private void initVariable() {
        M_PhotoAlbum albums = (M_PhotoAlbum) getIntent().getSerializableExtra("albums");
        total = getIntent().getIntExtra("photoNum", 16);
        view_photos.getLayout_title().getTitleText().setText(albums.getName());
        photoList = new ArrayList<M_PhotoItem>();
        comFileList = new ArrayList<String>();
        // The grid works on a copy of the album's list, and selection state lives on the shared
        // item objects.
        photoList.addAll(albums.getBitList());
        fileList = new ArrayList<String>();
        adapter = new PhotosAdapter();
        view_photos.getGridView_photos().setAdapter(adapter);
        
        // Message flow: 10 shows the dialog and queues 11, and 11 starts the worker thread.
        // The worker sends 12 once comFileList holds the compressed files. 12 dismisses the
        // dialog and queues 13, which returns comFileList and finishes.
        photoHandler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==10){
                    progressDialog.show("请稍候……");
                    this.sendEmptyMessage(11);
                }
                if(msg.what==11){
                    new Thread(photoRunnable).start();
                }
                if(msg.what==13){
                    setResult(RESULT_OK, getIntent().putExtra("photos", comFileList));
                    finish();
                }
                if(msg.what==12){
                    progressDialog.dismiss();
                    this.sendEmptyMessage(13);
                }
            }
        };
        
        photoRunnable = new Runnable() {
            @Override
            public void run() {
                // Compression runs on the worker thread; comFileList is only read on the UI thread
                // after message 12 arrives.
                comFileList.addAll(compress());
                photoHandler.sendEmptyMessage(12);
            }
        };
    }
    
    private void setListener() {
        view_photos.getLayout_title().getLeftBtn().setOnClickListener(this);
        view_photos.getLayout_title().getRightText().setOnClickListener(this);
        view_photos.getGridView_photos().setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.title_leftBtn:
            finish();
            break;
        case R.id.title_rightTxt:
            photoHandler.sendEmptyMessage(10);
            break;
        }
    }
    
    /**
     * 批量压缩图片
     * @method compress
     */
    private ArrayList<String> compress() {
        ArrayList<String> files = new ArrayList<String>();
        for(int i=0;i<fileList.size();i++){
            // A photo that failed to compress (null) is left out rather than returned as null.
            String outPath = aloneCompress(fileList.get(i));
            if(outPath!=null) files.add(outPath);
        }
        return files;
    }

    /**
     * 单个图片压缩
     * @method aloneCompress
     * @param filePath
     * @return 
     */
    private String aloneCompress(String filePath) {
        String outPath = null;
        try{
            FileInputStream fis = new FileInputStream(filePath);
            
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // The sample size is found by a separate bounds-only decode of the same file before
            // the real decode.
            options.inSampleSize = sampleSizeCall(filePath);
            
            Bitmap image = BitmapFactory.decodeStream(fis,null,options);
            fis.close();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The quality loop re-encodes while the output exceeds 200 KB. Its first pass
            // re-encodes at 100 again, and later passes use 90, 80 and so on, so a 350 KB, 260 KB,
            // 190 KB sequence stops after the third re-encode.
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int per = 100;
            while(baos.toByteArray().length / 1024>200) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, per, baos);
                per -=10;
            }
            if(null!=image&&!image.isRecycled()){
                image.recycle();
                // The full-size bitmap is released before writing, because only the encoded bytes
                // are needed from here on.
                System.gc();
            }
            
            // Each output gets a time-based name under the local image root, and the folder is
            // created if it is missing.
            outPath = S_WebBaseInfo.localImageRoot + "UC" + System.currentTimeMillis() + ".jpg";
            if(!new File(S_WebBaseInfo.localImageRoot).exists()){
                new File(S_WebBaseInfo.localImageRoot).mkdirs();
            }
            File file = new File(outPath);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            
            baos.close();
            fos.flush();
            fos.close();
        }catch(Exception e){
            e.printStackTrace();
            outPath = null;
        }
        return outPath;
    }

    /**
     * 图片压缩规则
     * @method sampleSizeCall
     * @param filePath
     * @return
     */
    private int sampleSizeCall(String filePath){
        int sampleSize = 1;
        try{
            FileInputStream fis = new FileInputStream(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the dimensions are read here, so no pixel memory is allocated for the image.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeStream(fis,null,options);
            fis.close();
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            // The longer side decides the scale, so 4000x3000 gives 4000 and a sample size of
            // 4000/1080 = 3. A longer side of 1080 or less keeps 1.
            int size = outHeight<outWidth? outWidth:outHeight;
            if(null!=bitmap&&!bitmap.isRecycled()){
                bitmap.recycle();
            }
            if(size>1080){
                sampleSize = size/1080;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return sampleSize;
    }


    class PhotosAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled rows are rebound to the item at the given position, so each row must be fully
         * reset by setData.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item_photo item = null;
            if(convertView==null){
                item = new Item_photo(context);
            }else{
                item = (Item_photo) convertView;
            }
            item.setData(context, photoList.get(position));
            return item;
        }
        
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selecting uses up quota and is refused at zero, while deselecting always succeeds and
        // removes that path from fileList.
        if(!photoList.get(position).isSelect()){
            if(total < 1){
                Toast.makeText(context, "超出上传限制，最多上传16张", Toast.LENGTH_SHORT).show();
                return;
            }
            total--;
            fileList.add(photoList.get(position).getPath());
        }else{
            total++;
            int index = fileList.indexOf(photoList.get(position).getPath());
            fileList.remove(index);
        }
        // The flag is flipped after the list update so that both branches test the state from
        // before the click.
        photoList.get(position).setSelect(!photoList.get(position).isSelect());
        adapter.notifyDataSetChanged();
    }
    
}
