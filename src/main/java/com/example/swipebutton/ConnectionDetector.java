/*
 * Stores the context passed to its constructor and has no other behaviour.
 */
package com.example.swipebutton;

import android.content.Context;

/**
 * Built by DisplayDoa with the application context; nothing else is called on it.
 */
public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}
}
