/*
 * Fills the activity's title, list and delete-button fields with the views found by id in the
 * given source view, and fails if any view is missing or of the wrong type. unbind clears those
 * fields again.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class MusicMineDelActivity_ViewBinding implements Unbinder

{private MusicMineDelActivity target;
/**
 * Each lookup is required, so a layout lacking one of the three ids fails here rather than later
 * on first use.
 */
public MusicMineDelActivity_ViewBinding(MusicMineDelActivity target,View source)
{this.target=target;target.mMusicDelTitle=Utils.findRequiredViewAsType(source,R.id.music_del_title,"field 'mMusicDelTitle'",MyTitle.class);target.mMusicDelRv=Utils.findRequiredViewAsType(source,R.id.music_del_rv,"field 'mMusicDelRv'",RecyclerView.class);target.mMusicDelBt=Utils.findRequiredViewAsType(source,R.id.music_del_bt,"field 'mMusicDelBt'",LinearLayout.class);}
/**
 * The first unbind nulls target, so a second call throws.
 */
@Override
public void unbind()
{MusicMineDelActivity target=this.target;if(target==null)throw new IllegalStateException("Bindings already cleared.");this.target=null;target.mMusicDelTitle=null;target.mMusicDelRv=null;target.mMusicDelBt=null;}}
