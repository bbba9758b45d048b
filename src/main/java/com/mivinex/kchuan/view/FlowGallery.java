package com.mivinex.kchuan.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery whose children are turned about the Y axis by their distance from the centre, like a
 * cover flow. The angle is capped at maxRotation.
 */
public class FlowGallery extends Gallery {
	/** Graphics Camera used for transforming the matrix of ImageViews */
    private Camera camera = new Camera();
    
    /** The maximum angle the Child ImageView will be rotated by */
    private int maxRotation = 60;
    
    /** The Centre of the Coverflow */
    private int center;
    
    /** z offset */
    private int zOffset = -300;
    
    /** fade effect */
    private boolean fadeEnabled = false; 
    
	public FlowGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Without this, getChildStaticTransformation is never called and the children are drawn
		// flat.
		this.setStaticTransformationsEnabled(true);
	}

	public FlowGallery(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}

    private int computeCenter() 
    { 
      // The Coverflow's centre, the centre around which the centre ImageView will be rotated
      return (getWidth() - this.getPaddingLeft() - this.getPaddingRight())/2 + this.getPaddingLeft();  
    } 

    private static int getViewCenter(View view) 
    { 
    	// Given a view, return the centre (relative to the Coverflow)
    	return view.getLeft() + view.getWidth() / 2; 
    } 
    
    private void applyTransformation(ImageView view, Transformation t, int rotationAngle) 
    { 
      // Save the matrix to apply
      camera.save(); 
      Matrix imageMatrix = t.getMatrix();

      // The pivot comes from the layout params, not the measured size.
      int imageHeight = view.getLayoutParams().height;
      int imageWidth = view.getLayoutParams().width;

      int rotation = Math.abs(rotationAngle); 
      
      // 在Z轴上正向移动，优化3D效果
      camera.translate(0.0f, 0.0f, 100.0f); 
      // As the angle of the view gets less, zoom in
      if(rotation < maxRotation)
      {
    	  // Net z with the earlier +100: angle 0 gives -200 and angle 40 gives -140. From
    	  // maxRotation (60) on, only the +100 applies.
    	  float zoomAmount = (float)(zOffset+rotation*1.5); 
    	  camera.translate(0.0f, 0.0f, zoomAmount);
    	  
    	  if(fadeEnabled)
    		  view.setAlpha((int) (255-(rotation * 2.5)));
      }

      camera.rotateY(rotationAngle); 
      camera.getMatrix(imageMatrix);
      // Moving the image centre to the origin before rotating, and back after, turns it about its
      // own centre instead of its top-left corner.
      imageMatrix.preTranslate(-(imageWidth/2), -(imageHeight/2));
      imageMatrix.postTranslate((imageWidth/2), (imageHeight/2));
      camera.restore(); 
    } 
    
    @Override 
    protected boolean getChildStaticTransformation(View child, Transformation t) {

      int childCenter = getViewCenter(child); 
      int childWidth = child.getWidth(); 
      int rotationAngle = 0;
      
      // The same Transformation object is handed in for every child, so the old matrix must be
      // cleared first.
      t.clear(); 
      t.setTransformationType(Transformation.TYPE_MATRIX);

      if (childCenter == center)
      { 
    	  applyTransformation((ImageView)child, t, 0);
      } 
      else 
      { 
          // center 240, child centre 190, width 100: 50 / 100 * 60 = 30. A child left of centre
          // gets a positive angle. A zero width gives an infinite quotient, which the clamp below
          // cuts to the limit.
          rotationAngle = (int)(((float)(center - childCenter)/ childWidth) *maxRotation); 
          if (Math.abs(rotationAngle) > maxRotation) 
        	  rotationAngle = (rotationAngle < 0) ? -maxRotation : maxRotation;
          
          applyTransformation((ImageView)child, t, rotationAngle);
      } 

      // Returning true tells Gallery to apply t when drawing this child.
      return true; 
    } 
    
    @Override 
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      // center stays 0 until the first size change.
      center= computeCenter(); 
      super.onSizeChanged(w, h, oldw, oldh); 
    }
}
