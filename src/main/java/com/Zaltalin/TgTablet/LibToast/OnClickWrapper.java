package com.Zaltalin.TgTablet.LibToast;

import android.os.Parcelable;
import android.view.View;

/**
 * Wraps a click listener together with a tag and a token.
 */
public class OnClickWrapper implements SuperToast.OnClickListener {
	
    private final String mTag;
    private final SuperToast.OnClickListener mOnClickListener;
    private Parcelable mToken;
	
	public OnClickWrapper(String tag, SuperToast.OnClickListener onClickListener) {
		this.mTag = tag;
		this.mOnClickListener = onClickListener;
	}
	
    /**
     * Returns the tag of the wrapper
     * 
     * @return the tag.
     */
    public String getTag() {
        return mTag;
    }
	
    /**
     * Sets the token that is passed to the wrapped listener on click.
     * 
     * @param token
     *            the token to store.
     */
    public void setToken(Parcelable token) {
        mToken = token;
    }


	@Override
	public void onClick(View view, Parcelable token) {
		// The incoming token argument is ignored. The wrapped listener always receives the token
		// last stored by setToken, or null if setToken was never called.
		mOnClickListener.onClick(view, mToken);
	}
}
