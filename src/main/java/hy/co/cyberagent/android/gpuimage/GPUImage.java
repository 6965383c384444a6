package hy.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

/**
 * The main accessor for GPUImage functionality. This class helps to do common
 * tasks through a simple interface.
 */
public class GPUImage {
	private final GPUImageRenderer renderer;
	private GLSurfaceView glSurfaceView;
	private Bitmap bitmap;
	private ScaleType scaleType = ScaleType.CENTER_CROP;
	private SurfaceTexture surfaceTexture = null;

	private GPUImageFilter filter = new GPUImagePreviewSingleFilter();

	/**
	 * Instantiates a new GPUImage object.
	 */
	public GPUImage() {
		// The filter given here is also held in the filter field; setFilter later passes its new
		// filter to both this object and the renderer.
		renderer = new GPUImageRenderer(filter);
	}

	/**
	 * Deletes the current image.
	 */
	public void deleteImage() {
		renderer.l();
		bitmap = null;
		requestRender();
	}

	/**
	 * Request the underlying GLSurfaceView to perform a render pass.
	 */
	public void requestRender() {
		// Before a view is attached this does nothing. setGLSurfaceView requests the first frame
		// itself, so earlier changes still show.
		if (glSurfaceView != null) {
			glSurfaceView.requestRender();
		}
	}

	/**
	 * Sets the filter which should be applied to the image which was (or will
	 * be) set by setImage(...).
	 *
	 * @param filter
	 *            the new filter
	 */
	public void setFilter(final GPUImageFilter filter) {
		this.filter = filter;
		renderer.o(filter);
		requestRender();
	}

	/**
	 * Sets the GLSurfaceView which will display the preview.
	 *
	 * @param view
	 *            the GLSurfaceView
	 */
	public void setGLSurfaceView(final GLSurfaceView view) {
		// GLSurfaceView needs the client version and config chooser set before setRenderer, and
		// allows setRenderer only once per view. Call this once per view. RENDERMODE_WHEN_DIRTY
		// draws only on requestRender, which is why every setter ends with one.
		glSurfaceView = view;
		glSurfaceView.setEGLContextClientVersion(2);
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		glSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
		glSurfaceView.setRenderer(renderer);
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		glSurfaceView.requestRender();
	}

	/**
	 * Sets the image on which the filter should be applied.
	 *
	 * @param bitmap
	 *            the new image
	 */
	public void setImage(final Bitmap bitmap) {
		this.bitmap = bitmap;
		renderer.p(this.bitmap, false);
		requestRender();
	}

	/**
	 * Sets the rotation of the displayed image.
	 *
	 * @param rotation
	 *            new rotation
	 */
	public void setRotation(final Rotation rotation) {
		// No render is requested here. The new rotation appears on the next frame drawn.
		renderer.q(rotation);
	}

	/**
	 * Sets the scale type of the image on the GL surface view.
	 *
	 * @param scaleType
	 *            the scale type
	 */
	public void setScaleType(final ScaleType scaleType) {
		// This also drops the held bitmap reference, so setImage must be called again afterwards.
		this.scaleType = scaleType;
		renderer.s(scaleType);
		renderer.l();
		bitmap = null;
		requestRender();
	}

	/**
	 * The scale type of the image on the GL surface view.
	 *
	 * CENTER_INSIDE = keep aspect ratio, show whole image, can have
	 * letterboxing
	 *
	 * CENTER_CROP = keep aspect ratio, fill whole surface, no letterboxing
	 */
	public enum ScaleType {
		CENTER_INSIDE, CENTER_CROP
	}

	public interface GLSurfaceCallback {
		void onSurfaceCreated();

		void onSizeChanged(int width, int height);
	}
}
