/*
 * An EditText that inserts tags as plain text, such as a symbol followed by a name and a trailing
 * space, and attaches a hidden TagSpan carrying the tag's id plus a colour span over the same
 * range. The current spans are later read back as JSON lists of mentioned users ("@") or topics
 * ("#"). The editing hooks keep each tag whole: the cursor is pushed out of a tag, and deleting
 * the character just before a tag's end removes the rest of it.
 */
package com.DalleRex.dallerex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;

import com.DalleRex.dallerex.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlogEditText extends AppCompatEditText {


	public BlogEditText(Context context) {
		super(context);
	}

	public BlogEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BlogEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The TagSpan stores the tag text it was created with, and readers compare that text against
	 * whatever the span covers now.
	 */
	private void setTagSpan(Spannable spannable, SpanInfo spanInfo,
							String id) {
		spannable.setSpan(new TagSpan(spanInfo.text, id), spanInfo.start, spanInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	/**
	 * Attaches the SpanInfo object itself as a span, then colours the range. insertTag leaves
	 * color at 0, so defaultColor applies there.
	 */
	private void setColorSpan(Spannable spannable, SpanInfo spanInfo) {
		spannable.setSpan(spanInfo, spanInfo.start, spanInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (spanInfo.color==0){
			spannable.setSpan(new ForegroundColorSpan(defaultColor), spanInfo.start, spanInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else{
			spannable.setSpan(new ForegroundColorSpan(spanInfo.color), spanInfo.start, spanInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

	}
	@SuppressLint("ResourceAsColor")
	public void insertTag(String symbol, String modelName, String modelId) {
		// Example: symbol "@" and name "bob" give "@bob " (5 chars). Inserted at 10, the cursor
		// ends at 15, so the span is 10..15, trailing space included.
		builder = new StringBuilder();
		if (!TextUtils.isEmpty(symbol)) {
			builder.append(symbol).append(modelName).append(" ");
		} else {
			builder.append(modelName).append(" ");
		}
		getText().insert(getSelectionStart(), builder.toString());
		SpannableString spannable = new SpannableString(getText());
		// With no symbol, start moves one more character left, so the span also covers the
		// character before the inserted text.
		int start = getSelectionEnd()-builder.toString().length()-(TextUtils.isEmpty(symbol)?1:0);
		int end = getSelectionEnd();

		setTagSpan(spannable, new SpanInfo(start,end,builder.toString()),
				modelId);
		setColorSpan(spannable, new SpanInfo(start, end,builder.toString()));
			// setText replaces the content with a copy carrying the new spans, which moves the
			// cursor, so it is put back after the tag.
			setText(spannable);
			setSelection(end);
			if(!TextUtils.isEmpty(symbol)&&symbol.equals("@")){
				Map map = new HashMap();
				map.put("id",modelId);
				map.put("username",symbol+modelName);
				userList.add(map);
			}else if (!TextUtils.isEmpty(symbol)&&symbol.equals("#")){
				Map map = new HashMap();
				map.put("id",modelId);
				map.put("title",symbol+modelName);
				topicList.add(map);
			}


	}
	/**
	 * Returns the id of the last span in the array getSpans returns, or "" when there is no tag.
	 */
	public String getTopicId() {
		TagSpan[] tagSpans = getText().getSpans(0, getText().length(), TagSpan.class);
		String id="";
		for (TagSpan span : tagSpans) {
			id = span.getId();
		}

			return id;

	}

	public String getTopicIdString() {
		TagSpan[] tagSpans = getText().getSpans(0, getText().length(), TagSpan.class);
		List<Map<String, String>>  userIdList = new ArrayList<>();
		for (TagSpan span : tagSpans) {
			String tagName = getText().toString().substring(getText().getSpanStart(span), getText().getSpanEnd(span));
			String tagText = span.getTagText();
			// A span counts only while its covered text still equals its stored tag text, so a tag
			// edited in place is left out.
			if (tagName.equals(tagText)&&tagText.contains("#")){
				Map map = new HashMap();
				map.put("id",span.getId());
				map.put("title",tagText);
				userIdList.add(map);
			}
		}
		// Returns the list rebuilt from the current tag spans.
		// Nothing in this class removes entries from topicList.
		return GsonUtils.toJson(userIdList);
	}

	/**
	 * Mirrors getTopicIdString, keeping spans whose text contains "@" and keying the text as
	 * "username".
	 */
	public String getUserIdString() {
		TagSpan[] tagSpans = getText().getSpans(0, getText().length(), TagSpan.class);
		List<Map<String, String>>  userIdList = new ArrayList<>();
		for (TagSpan span : tagSpans) {
			String tagName = getText().toString().substring(getText().getSpanStart(span), getText().getSpanEnd(span));
			String tagText = span.getTagText();
			if (tagName.equals(tagText)&&tagText.contains("@")){
				Map map = new HashMap();
				map.put("id",span.getId());
				map.put("username",tagText);
				userIdList.add(map);
			}


		}
		return GsonUtils.toJson(userIdList);
	}


	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		TagSpan[] tagSpans = getText().getSpans(0, getText().length(), TagSpan.class);
		if (tagSpans == null || tagSpans.length == 0) {
			return;
		}
		// Keep the cursor from landing inside a tag
		for (int i = 0; i < tagSpans.length; i++) {
			TagSpan tagSpan = tagSpans[i];
			String tagName = tagSpan.getTagText();
			// Finds the tag by its first occurrence in the whole text, not by the span's own
			// bounds.
			int start = getText().toString().indexOf(tagName);
			int end = start + tagName.length();
			// The range is exclusive at start and inclusive at end, so a cursor right before the
			// tag stays put and one inside or at its end jumps to the end.
			if (start != -1 && selStart > start && selStart <= end) {
				setSelection(end);
			}
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int count) {
		super.onTextChanged(text, start, before, count);

		// A single deleted character at the end of a tag removes the whole tag
		if (before == 1 && count == 0) {
			TagSpan[] tagSpans = getText().getSpans(0, getText().length(), TagSpan.class);
			for (TagSpan span : tagSpans) {
				// Removing the last character of an exclusive span shrinks it, so its end now
				// equals the deletion point. Example: backspacing the space in "@bob " leaves
				// "@bob", which is then deleted.
				if (getText().getSpanEnd(span) == start) {
					if (!text.toString().endsWith(span.getTagText())) {
						getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
						break;
					}
				}
			}
		}
	}

	/**
	 * Overrides both update methods with empty bodies, so the span changes neither measurement nor
	 * drawing and only carries the id and tag text.
	 */
	private class TagSpan extends MetricAffectingSpan {
		private String id;
		private String tagText;

		public TagSpan(String tagText, String id) {
			super();
			this.tagText = tagText;
			this.id = id;
		}

		public String getTagText() {
			return tagText;
		}

		public String getId() {
			return id;
		}

		@Override
		public void updateMeasureState(TextPaint paint) {
		}

		@Override
		public void updateDrawState(TextPaint tp) {
		}
	}
	private class SpanInfo {
		int start;
		int end;
		public int color;
		String text;
		SpanInfo(int start, int end,String text) {
			this.start = start;
			this.end = end;
			this.text = text;
		}
	}
	/**
	 * Colour used by setColorSpan when a SpanInfo's color is 0.
	 */
	protected int defaultColor = 0xFF3E8EEC;
	/**
	 * Rebuilt on each insertTag call.
	 */
	private StringBuilder builder;
	List<Map<String,String>> userList = new ArrayList<>();
	List<Map<String,String>> topicList = new ArrayList<>();

}
