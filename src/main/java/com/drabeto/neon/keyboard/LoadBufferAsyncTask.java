/*
 * Hides the GL surface and shows a static image while GLRenderer.loadBuffer runs on a background
 * thread. It then swaps the two views back on the main thread. The task must be executed with at
 * least one string argument, because the first parameter is what gets loaded.
 */
package com.drabeto.neon.keyboard;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.texturerenderopengl.GLRenderer;
import com.example.texturerenderopengl.GLSurf;

public class LoadBufferAsyncTask extends AsyncTask<String, Void, Void> {

	RelativeLayout animView;
	GLSurf glSurfaceView;
	ImageView staticimg;
	Context context;

	public LoadBufferAsyncTask(Context context,RelativeLayout animView,GLSurf glSurfaceView, ImageView staticimg) {
		
		this.animView = animView;
		this.glSurfaceView = glSurfaceView;
		this.staticimg = staticimg;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		glSurfaceView.setVisibility(View.GONE);
		staticimg.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(String... params) {
		// Runs off the UI thread; calling execute with no arguments makes params[0] throw here,
		// and the views then stay swapped.
		GLRenderer.loadBuffer(context,params[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		glSurfaceView.setVisibility(View.VISIBLE);
		staticimg.setVisibility(View.GONE);

	}

}
