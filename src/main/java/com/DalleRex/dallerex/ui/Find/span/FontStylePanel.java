/*
 * Hosts a formatting panel with a close button and two buttons that switch between a
 * style-and-colour section and a size section. init inflates the layout, binds the views, creates
 * one ViewState and hands that instance to all three selector sub-views. Each sub-view reports
 * changes to an adapter listener here, and the adapter forwards the change to a single
 * FontPanelListener. When no listener is set, the adapters drop events and the three button
 * handlers do nothing, so setOnFontPanelListener has to be called before the panel reacts to taps.
 */
package com.DalleRex.dallerex.ui.Find.span;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.richtext.ViewState;

public class FontStylePanel extends LinearLayout {
	/**
	 * Outgoing events of the panel; each change method mirrors one sub-view callback, and
	 * onCloseRequested is sent only after the panel has hidden its sub-views.
	 */
	public interface FontPanelListener {
		/**
		 * 请求关闭
		 */
		void onCloseRequested();

		/**
		 * 粗体修改
		 *
		 * @param isBold
		 */
		void onBoldChanged(boolean isBold);

		/**
		 * 斜体修改
		 *
		 * @param isItalic
		 */
		void onItalicChanged(boolean isItalic);

		/**
		 * 下划线修改
		 *
		 * @param isUnderline
		 */
		void onUnderlineChanged(boolean isUnderline);

		/**
		 * 删除线修改
		 *
		 * @param isStreak
		 */
		void onStreakChanged(boolean isStreak);

		/**
		 * 字体大小修改
		 *
		 * @param FontSize
		 */
		void onFontSizeChanged(int FontSize);

		/**
		 * 字体颜色修改
		 *
		 * @param fontColor
		 */
		void onFontColorChanged(int fontColor);
	}


	@BindView(R.id.btn_text_style)
	TextView btn_text_style;

	@BindView(R.id.btn_text_size)
	TextView btn_text_size;

	@BindView(R.id.btn_img)
	ImageView btn_img;

	@BindView(R.id.cusView_fontStyle)
	FontStyleSelectView cusView_fontStyle;
	@BindView(R.id.cusView_fontColor)
	FontsColorSelectView cusView_fontColor;
	@BindView(R.id.cusView_fontSize)
	FontSizeSelectView cusView_fontSize;


	public FontStylePanel(Context context) {
		super(context);
		init(context);
	}

	public FontStylePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FontStylePanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Created once in init; the same instance is passed to the style, size and colour selectors.
	 */
	private ViewState fontStyle;

	private FontPanelListener listener;

	/**
	 * Kept so the click handlers can look up the input method service.
	 */
	private Context context;

    /**
     * Forwards style toggles outward, checking listener at call time, so the listener may be set
     * or replaced after init without rewiring the sub-view.
     */
    private FontStyleSelectView.FontStyleSelectListener styleListener = new FontStyleSelectView.FontStyleSelectListener() {
        @Override
        public void onBoldChanged(boolean isBold) {
            if (listener != null) {
                listener.onBoldChanged(isBold);
            }
        }

        @Override
        public void onItalicChanged(boolean isItalic) {
            if (listener != null) {
                listener.onItalicChanged(isItalic);
            }
        }

        @Override
        public void onUnderlineChanged(boolean isUnderline) {
            if (listener != null) {
                listener.onUnderlineChanged(isUnderline);
            }
        }

        @Override
        public void onStreakChanged(boolean isStreak) {
            if (listener != null) {
                listener.onStreakChanged(isStreak);
            }
        }
    };

	/**
	 * Same call-time null check as the style adapter, for size changes.
	 */
	private FontSizeSelectView.FontSizeSelectListener sizeListener = new FontSizeSelectView.FontSizeSelectListener() {
		@Override
		public void onFontSizeChanged(int fontSize) {
			if (listener != null) {
				listener.onFontSizeChanged(fontSize);
			}
		}
	};

	/**
	 * Same call-time null check, for colour changes.
	 */
	private FontsColorSelectView.FontColorSelectListener colorListener = new FontsColorSelectView.FontColorSelectListener() {
		@Override
		public void onFontColorChanged(int fontColor) {
			if (listener != null) {
				listener.onFontColorChanged(fontColor);
			}
		}
	};


	/**
	 * Called by every constructor. ButterKnife.bind must run after inflating into this panel and
	 * before the sub-view setup, because the cusView fields stay null until binding fills them.
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.cus_font_style_panel_layout, this);
        ButterKnife.bind(this);
		fontStyle = new ViewState();

		// fontStyleSelectView
		cusView_fontStyle.setOnFontStyleSelectListener(styleListener);
		cusView_fontStyle.setFontStyle(fontStyle);

		// fontSizeSelectView
		cusView_fontSize.setOnFontSizeChangeListener(sizeListener);
		cusView_fontSize.setFontStyle(fontStyle);

		// fontColorSelectView
		cusView_fontColor.setOnColorSelectListener(colorListener);
		cusView_fontColor.setFontStyle(fontStyle);

	}

	/**
	 * Hides all three selectors without telling the listener, unlike the close button, which also
	 * sends onCloseRequested.
	 */
	public void hideSelectViews() {
		cusView_fontStyle.setVisibility(GONE);
		cusView_fontColor.setVisibility(GONE);
		cusView_fontSize.setVisibility(GONE);

	}

	@OnClick(R.id.btn_img)
	protected void btn_img_onClick() {

		// The hiding and the close request both sit inside the null check, so without a listener
		// the close button leaves the panel unchanged.
		if (listener != null) {
			cusView_fontStyle.setVisibility(GONE);
			cusView_fontColor.setVisibility(GONE);
			cusView_fontSize.setVisibility(GONE);

			listener.onCloseRequested();
		}
	}



	@OnClick(R.id.btn_text_size)
	protected void btn_text_size_onClick() {

		if (listener != null) {

			if (listener != null) {
				// Hides the soft keyboard for this view's window, then shows only the size
				// selector and hides the style and colour ones.
				InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(getWindowToken(), 0);

				cusView_fontStyle.setVisibility(GONE);
				cusView_fontColor.setVisibility(GONE);
				cusView_fontSize.setVisibility(VISIBLE);
			}
		}
	}

	@OnClick(R.id.btn_text_style)
	protected void btn_text_style_onClick() {

		if (listener != null) {
			// Same keyboard hiding as the size button before switching sections.
			InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getWindowToken(), 0);

			// Style and colour appear together and size is hidden, so these two buttons never
			// leave both sections visible at once.
			cusView_fontStyle.setVisibility(VISIBLE);
			cusView_fontColor.setVisibility(VISIBLE);
			cusView_fontSize.setVisibility(GONE);
		}
	}

	public void setOnFontPanelListener(FontPanelListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets the text-size button to GONE rather than visible; nothing in this class shows it again.
	 */
	public void setVisibleTextSize(){
        btn_text_size.setVisibility(GONE);
    }
	/**
	 * Likewise sets the text-style button to GONE.
	 */
	public void setVisibleTextStyle(){
        btn_text_style.setVisibility(GONE);
    }

}
