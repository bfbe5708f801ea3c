/*
 * Inserts images into a RichEditText at the cursor. loadImage fetches a URL with Glide, scales the
 * bitmap to the editor's inner width while keeping its aspect ratio, and hands it to insertImage.
 * insertImage wraps the bitmap in a UriImageSpan over a placeholder word on its own line. It then
 * lays a ClickableSpan over the same range, which hides the keyboard and toasts the image path.
 */
package com.DalleRex.dallerex.ui.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.DalleRex.dallerex.ui.Find.span.RichEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageInserter {

    private RichEditText editText;
    private Context context;
    private RequestManager glide;

    public ImageInserter(RichEditText editText, Context context) {
        this.editText = editText;
        this.context = context;
        // One Glide request manager per inserter, tied to the lifecycle of the given context.
        this.glide = Glide.with(context);
    }

    /**
     * 根据宽，高缩放图片
     *
     * @param bmp       源图片
     * @param newWidth  缩放后宽度
     * @param newHeight 缩放后高度
     */
    public static Bitmap scaleBitmap(Bitmap bmp, int newWidth, int newHeight) {
        //获得图片的宽、高
        int width = bmp.getWidth();
        int height = bmp.getHeight();


        //设置矩阵参数
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the result can be stretched; e.g. 1000x500 to
        // 720x360 gives 0.72 on both axes, and the filter flag smooths the result.
        float scaleX = (float) newWidth / width;
        float scaleY = (float) newHeight / height;
        matrix.postScale(scaleX, scaleY);


        //开始缩放
        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
    }

    /**
     * 根据新的宽度缩放图片
     *
     * @param bmp      源图片
     * @param newWidth 缩放后宽度
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bmp, int newWidth) {
        int width = bmp.getWidth();
        int newHeight;


        //计算缩放后的高度
        newHeight = newWidth * bmp.getHeight() / width;
        return scaleBitmap(bmp, newWidth, newHeight);
    }

    /**
     * 对RichEditText插入图片
     *
     * @param uri    图片的Uri
     * @param bitmap 图片
     */
    public void insertImage(Uri uri, Bitmap bitmap) {

        int index = editText.getSelectionStart();
        // Placeholder text: the image span covers "img" at offsets 1 to 4, with one newline before
        // it and two after so the image sits on its own line.
        SpannableString spannableString = new SpannableString("\nimg\n\n");

        //UriImageSpan是自定义的继承了ImageSpan专门用来存储uri的,方便后期取用
        spannableString.setSpan(
                new UriImageSpan(context, bitmap, uri),
                1,
                4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        editText.getEditableText().insert(index, spannableString);
        // The clickable range runs from index+1 to index+6-2 = index+4, the same three characters
        // as the image; e.g. a cursor at 10 gives 11 to 14.
        addClickableSpan(index + 1, index + spannableString.length() - 2, uri.getPath());
        editText.requestLayout();
        editText.requestFocus();
    }

    /**
     * 加载图片
     */
    public void loadImage(String url) {
        final Uri uri = Uri.parse(url);
        // Precondition: the editor must already be measured, otherwise the target width comes out
        // zero or negative.
        int width = editText.getMeasuredWidth() - editText.getPaddingLeft() - editText.getPaddingRight();


        //用Glide辅助获取图片
        glide.load(url)
                .asBitmap()
                //new一个图片获取监听
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {

                        //获取到bitmap后缩放
                        Bitmap bmp = scaleBitmapToWidth(resource, width);


                        //得到合适尺寸的bitmap之后，将它加载到富文本里面去
                        insertImage(uri, bmp);
                    }
                });
    }
    public void addClickableSpan(int startIndex, int endIndex, final String path) {
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick; without it the image
        // would not respond to clicks.
        editText.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan =  new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘

                Toast.makeText( context,path, Toast.LENGTH_SHORT).show();
            }
        };
        Editable editable = editText.getEditableText();
        editable.setSpan(clickableSpan, startIndex,  endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }



}
