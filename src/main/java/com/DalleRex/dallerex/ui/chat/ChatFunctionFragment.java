/*
 * Lets the user attach a photo or video to a chat. Two tappable icons open action sheets that
 * start the camera, the image picker, the video recorder or a video file chooser. Results come
 * back to onActivityResult under request code 1 (video file), 2 (camera photo) or 3 (picked
 * image), and a recorded video arrives as a PlayVideoEvent on EventBus. Each path builds a
 * ChatMessage, typed "3" for an image or "5" for a video, and posts it on the default EventBus.
 * Registration with EventBus happens in onCreateView and is undone in onDestroy, while photoFile
 * is carried across instance-state saves.
 */
package com.DalleRex.dallerex.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.recordvideo.PlayVideoEvent;
import com.DalleRex.dallerex.ui.recordvideo.RecordVideoActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFunctionFragment extends BaseFragment {
    private View rootView;
    /**
     * Camera output file created by capturePhoto and read when request code 2 returns. It is saved
     * in onSaveInstanceState and restored in onCreate, so a fragment recreated before the result
     * arrives still knows the path.
     */
    private File photoFile;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT for photoFile.
     */
    private Uri photoUri;

    /**
     * Opens the system picker for any image type. The result comes back under request code 3,
     * where the returned Uri is turned into a file path by getPathFromUri.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 3);
    }

    /**
     * Creates the folder under the external storage root if needed, then an empty .jpg inside it,
     * and starts the camera writing to that file under request code 2.
     */
    private void capturePhoto() {
        File file = new File(Environment.getExternalStorageDirectory(),
                "拍照");
        if (!file.exists()) {
            file.mkdir();
        }
        // Naming by the current millisecond gives each capture its own file, for example
        // 1700000000123.jpg; the delete below clears a leftover with the same name before it is
        // recreated.
        photoFile = new File(file, System.currentTimeMillis() + ".jpg");//照片
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        photoUri = MediaUtils.getUriForFile(getActivity(), photoFile, intent);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Asks the content resolver for the MediaStore DATA column of the Uri and returns the first
     * row's value, or null when the cursor has no rows. The finally block closes the cursor even
     * when reading the column throws.
     */
    public String getPathFromUri(Uri uri) {
        String path = null;
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
        } finally {
            cursor.close();
        }
        return path;
    }

    /**
     * Handles a PlayVideoEvent posted on EventBus, delivered on the main thread, and turns its
     * path into a video ChatMessage just like a chosen video file in onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoPath(PlayVideoEvent event) {
        String path = event.getPath();
        Bitmap media_thumbnail = ThumbnailUtils.createVideoThumbnail(path, 1);
        // When no thumbnail can be made from the path, no message is posted at all.
        if (media_thumbnail == null) {
            return;
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setVideoPath(path);
        chatMessage.setThumbnail(media_thumbnail);
        // Type "5" marks a video message; width and height are the thumbnail's pixel size, stored
        // as strings.
        chatMessage.setType(5 + "");
        chatMessage.setWidth(media_thumbnail.getWidth() + "");
        chatMessage.setHeight(media_thumbnail.getHeight() + "");
        chatMessage.setUserId(MyInfoManager.getInstance().getUserId());
        EventBus.getDefault().post(chatMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1:  //video
                if (Activity.RESULT_OK == resultCode) {
                    // The content Uri returned by ACTION_GET_CONTENT is turned into a file path by
                    // MediaUtils before a thumbnail is made from it.
                    String select_file = MediaUtils.getPath(getActivity(), intent.getData());
                    Bitmap media_thumbnail = ThumbnailUtils.createVideoThumbnail(select_file, 1);
                    if (media_thumbnail == null) {
                        break;
                    }
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setVideoPath(select_file);
                    chatMessage.setThumbnail(media_thumbnail);
                    chatMessage.setType(5 + "");
                    chatMessage.setWidth(media_thumbnail.getWidth() + "");
                    chatMessage.setHeight(media_thumbnail.getHeight() + "");
                    chatMessage.setUserId(MyInfoManager.getInstance().getUserId());
                    EventBus.getDefault().post(chatMessage);

                }
                break;
            case 3: { //select image
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri uri = intent.getData();
                        ChatMessage chatMessage = new ChatMessage();
                        // Any exception while resolving the path or posting is printed and the
                        // image is dropped.
                        chatMessage.setImagePath(getPathFromUri(uri));
                        chatMessage.setType(3 + "");
                        chatMessage.setUserId(MyInfoManager.getInstance().getUserId());
                        EventBus.getDefault().post(chatMessage);

                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                }
                break;
            }
            // This result is not read from the returned intent; the image is the file prepared in
            // capturePhoto, so photoFile must have been set there or restored in onCreate.
            case 2: {// capture photo
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.setImagePath(photoFile.getAbsolutePath());
                        chatMessage.setType(3 + "");
                        chatMessage.setUserId(MyInfoManager.getInstance().getUserId());
                        EventBus.getDefault().post(chatMessage);
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    }

    /**
     * Both icons first need WRITE_EXTERNAL_STORAGE. If it is missing, read and write are requested
     * through the activity with code 2 and the tap ends there, so the user has to tap again once
     * permission is granted.
     */
    @OnClick({R.id.iv_chat_photo, R.id.iv_chat_video,})
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(mActivity, mPermissionList, 2);
            return;
        }

        switch (view.getId()) {
            case R.id.iv_chat_photo:
                // Position 0 leads to the camera, position 1 to the image picker, and any other
                // position does nothing.
                new AlertView(null, null, null, null, new String[]{"拍照", "从相册选择", "取消"}, getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            //拍照
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                String[] mPermissionList = new String[]{Manifest.permission.CAMERA};
                                // The request goes through the fragment with code 6, so
                                // onRequestPermissionsResult can call capturePhoto once the
                                // permission is granted.
                                ChatFunctionFragment.this.requestPermissions(mPermissionList, 6);
                                return;
                            }
                            capturePhoto();
                        } else if (position == 1) {
                            //选择图片
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                                // Code 7 lets onRequestPermissionsResult call pickImage after the
                                // permission is granted.
                                ChatFunctionFragment.this.requestPermissions(mPermissionList, 7);
                                return;
                            }
                            pickImage();
                        }
                    }
                }).show();
                break;
            case R.id.iv_chat_video:
                // Position 0 opens RecordVideoActivity, position 1 opens a chooser for any video
                // type under request code 1, and any other position does nothing.
                new AlertView(null, null, null, null, new String[]{"录制", "从本地选择", "取消"}, getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            ActivityUtils.launchActivity(getActivity(), RecordVideoActivity.class);
                        } else if (position == 1) {
                            Intent intent = new Intent();
                            intent.setType("video/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 1);
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so ButterKnife binds only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);
            ButterKnife.bind(this, rootView);
        }
        // onCreateView can run more than once while onDestroy unregisters only once; the check
        // avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target saved under the "photoFile" key, so a camera result that
        // arrives after recreation still finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only after capturePhoto has run at least once.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults[0] is the one permission requested with codes 6 and 7; an empty array counts as refused.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                capturePhoto();
            } else {
                // A refusal shows a toast and drops the action; the user has to choose it again.
                showToast("请同意系统权限后继续");
            }
        }
        if (requestCode == 7) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                showToast("请同意系统权限后继续");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
