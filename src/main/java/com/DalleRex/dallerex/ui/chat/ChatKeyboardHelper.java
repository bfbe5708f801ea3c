/*
 * Drives the chat input bar. The caller creates a helper with attach, gives it every view through
 * the setters, then calls initialize, which wires all the listeners. The emotion and add buttons
 * show page 0 or page 1 of the panel, or close it when that page is already open. The voice button
 * swaps typing for hold-to-talk. The send button and releasing the voice label each post a
 * ChatMessage on the default EventBus, so whatever subscribes to that type does the actual
 * sending. Recording state lives in recorder, voiceFile and recordStart between touch-down and
 * release.
 */
package com.DalleRex.dallerex.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Input bar of the chat screen: switches between the soft keyboard, the emotion panel (page 0)
 * and the function panel (page 1), between typing and hold-to-talk, and posts the typed text
 * (msgType "2") or the recorded voice (msgType "1") as a ChatMessage on the EventBus.
 */
public class ChatKeyboardHelper {
    private final Activity activity;
    private final InputMethodManager inputManager;
    /**
     * The view fields are filled only by the setters. initialize calls methods on the buttons,
     * editText and voiceText, and the listeners use emotionLayout and viewPager, so each must be
     * set first.
     */
    private RelativeLayout emotionLayout;
    private NoScrollViewPager viewPager;
    private EasyRecyclerView chatList;
    private EditText editText;
    private ImageView emotionButton;
    private ImageView emotionAddButton;
    private StateButton emotionSendButton;
    private ImageView emotionVoiceButton;
    private TextView voiceText;

    /**
     * recorder is non-null only while a recording is running. stopRecording treats null as having
     * nothing to stop.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * recordStart is read from the uptime clock, so a change to the wall clock does not distort
     * the measured length.
     */
    private long recordStart;

    private ChatKeyboardHelper(Activity activity) {
        this.activity = activity;
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Each call makes a new, unwired helper. Nothing happens until the setters and initialize are
     * called.
     */
    public static ChatKeyboardHelper attach(Activity activity) {
        return new ChatKeyboardHelper(activity);
    }

    public void setEmotionLayout(RelativeLayout emotionLayout) {
        this.emotionLayout = emotionLayout;
    }

    public void setViewPager(NoScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setChatList(EasyRecyclerView chatList) {
        this.chatList = chatList;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setEmotionButton(ImageView emotionButton) {
        this.emotionButton = emotionButton;
    }

    public void setEmotionAddButton(ImageView emotionAddButton) {
        this.emotionAddButton = emotionAddButton;
    }

    public void setEmotionSendButton(StateButton emotionSendButton) {
        this.emotionSendButton = emotionSendButton;
    }

    public void setEmotionVoiceButton(ImageView emotionVoiceButton) {
        this.emotionVoiceButton = emotionVoiceButton;
    }

    public void setVoiceText(TextView voiceText) {
        this.voiceText = voiceText;
    }

    /**
     * Call this only after every setter. It sets listeners and keeps no reference to earlier ones.
     */
    public void initialize() {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(0);
            }
        });
        emotionAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(1);
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the field while the panel shows closes the panel and raises the
                // keyboard. Returning false lets the EditText still handle the touch, for example
                // to place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout.isShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means text of only spaces counts as empty, so only the add button
                // shows.
                boolean empty = s.toString().trim().isEmpty();
                emotionSendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                emotionAddButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        emotionSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                // Whitespace-only input is refused here too, since the trimmed text is what gets
                // posted.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                ChatMessage message = new ChatMessage();
                message.setMsgType("2");
                message.setMessage(text);
                message.setUserId(MyInfoManager.getInstance().getUserId());
                EventBus.getDefault().post(message);
                // Clearing the field fires afterTextChanged, which hides the send button and shows
                // the add button again.
                editText.setText("");
            }
        });
        emotionVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice label's current visibility decides the direction. If it is hidden, the
                // bar switches to voice; otherwise it switches back to typing.
                boolean toVoice = voiceText.getVisibility() != View.VISIBLE;
                voiceText.setVisibility(toVoice ? View.VISIBLE : View.GONE);
                editText.setVisibility(toVoice ? View.GONE : View.VISIBLE);
                if (toVoice) {
                    // Entering voice mode closes both the panel and the keyboard, and does not
                    // raise the keyboard in the panel's place.
                    hideEmotionLayout(false);
                    hideSoftInput();
                } else {
                    showSoftInput();
                }
            }
        });
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopRecording(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecording(false);
                        break;
                }
                // Consuming every event keeps the gesture on this label, so ACTION_UP or
                // ACTION_CANCEL reaches it after ACTION_DOWN.
                return true;
            }
        });
    }

    /**
     * Closes the panel; with showSoftInput the keyboard opens in its place.
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        // The keyboard opens only when a visible panel was actually closed. Calling this with the
        // panel hidden does nothing.
        if (emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE) {
            emotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        if (editText != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Back closes an open panel first.
     */
    public boolean handleBackPressed() {
        // Returning true tells the caller the back press was used up. false lets normal back
        // handling go on.
        if (emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void showSoftInput() {
        editText.requestFocus();
        inputManager.showSoftInput(editText, 0);
    }

    private void togglePanel(int page) {
        // Pressing the button for the page already open closes the panel. Pressing the other
        // button switches pages and keeps the panel open.
        if (emotionLayout.getVisibility() == View.VISIBLE && viewPager.getCurrentItem() == page) {
            hideEmotionLayout(true);
            return;
        }
        // The keyboard is hidden and text mode restored before the panel shows, so the panel never
        // appears together with the keyboard or the voice label.
        hideSoftInput();
        voiceText.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(page);
        emotionLayout.setVisibility(View.VISIBLE);
    }

    private void startRecording() {
        // Without the microphone permission this asks for it with request code 8 and returns. The
        // user must press again after granting, and the matching stopRecording finds recorder null
        // and returns.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 8);
            return;
        }
        try {
            // A millisecond timestamp gives each clip its own AMR file in the cache directory.
            voiceFile = new File(activity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            voiceFile.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Timing starts only after start succeeds, so setup time is not counted in the clip
            // length.
            recordStart = SystemClock.uptimeMillis();
            voiceText.setText("松开 结束");
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure the recorder is released and nulled, so a later stopRecording
            // returns early, and the empty file is removed.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            if (voiceFile != null) {
                voiceFile.delete();
            }
        }
    }

    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        voiceText.setText("按住 说话");
        // Whole seconds come from integer division: 1900 ms gives 1 and 900 ms gives 0. The time
        // is taken before stop so the stop call is not counted.
        long seconds = (SystemClock.uptimeMillis() - recordStart) / 1000;
        try {
            // MediaRecorder.stop throws when no valid audio was captured, as on a very short
            // press. The clip is then discarded instead of posted.
            recorder.stop();
        } catch (Exception e) {
            send = false;
        }
        // The recorder is released and nulled on every path, so the next touch-down builds a fresh
        // one.
        recorder.release();
        recorder = null;
        // A clip under one whole second is refused with a toast. For example, a 900 ms hold gives
        // 0 and is refused.
        if (send && seconds < 1) {
            Toast.makeText(activity, "说话时间太短", Toast.LENGTH_SHORT).show();
            send = false;
        }
        if (!send) {
            // A cancelled, failed or too-short clip deletes its file, so only posted clips stay in
            // the cache.
            voiceFile.delete();
            return;
        }
        ChatMessage message = new ChatMessage();
        message.setMsgType("1");
        // The message carries the local file path and the whole-second length. Uploading or
        // playing it is left to the EventBus subscriber.
        message.setMessage(voiceFile.getAbsolutePath());
        message.setLongTime(seconds);
        message.setUserId(MyInfoManager.getInstance().getUserId());
        EventBus.getDefault().post(message);
    }
}
