/*
 * Collects touch positions into an android.gesture Gesture for recognition. The first addPoint
 * after construction or reset starts a new Gesture and stores the start point; later calls append
 * points and sum the path length, and once the sum reaches 2000 further points are dropped.
 * buildGesture moves the pending points into one stroke and returns null if nothing was added
 * since reset.
 */
package com.elvator.common.gesture;

import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * 将触摸事件序列转换为Gesture
 */
public class GestureRecorder {
	private Gesture gesture;
	private final ArrayList points;
	private float lastX, lastY;
	private float totalLength;
	/**
	 * Checked before each add, so the last point can overshoot; e.g. at 1990 a 30 px step is still
	 * added, giving 2020, and later points are ignored.
	 */
	private final float maxLength = 2000;
	/**
	 * 是否准备或正在抽取点
	 */
	private boolean recording = false;
	
	public GestureRecorder(){
		this.points = new ArrayList(100);
	}
	/**
	 * 当前点累加进总轨迹点
	 * @return 轨迹数据
	 */
	public Gesture buildGesture(){
		if(this.points.size() > 0){
			this.gesture.addStroke(new GestureStroke(this.points));
			this.points.clear();
		}
		return this.gesture;
	}
	/**
	 * 添加当前点
	 */
	public void addPoint(MotionEvent event){
		if(!this.recording){
			this.recording = true;
			this.gesture = new Gesture();
			// 初次添加，不构建轨迹
			this.lastX = event.getX();
			this.lastY = event.getY();
			this.points.clear();
			this.points.add(new GesturePoint(this.lastX,this.lastY, event.getEventTime()));
			this.totalLength = 0;
		}
		else if(this.totalLength < this.maxLength){
			// 未超过最大路程时继续抽取点
			float currentX = event.getX();
			float currentY = event.getY();
			float deltaX = Math.abs(currentX - this.lastX);
			float deltaY = Math.abs(currentY - this.lastY);
			this.totalLength += (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			this.points.add(new GesturePoint(currentX, currentY, event.getEventTime()));
			this.lastX = currentX;
			this.lastY = currentY;
		}
	}
	/**
	 * 是否准备或正在抽取点
	 * @return 是否准备(或已正在)抽取点
	 */
	public boolean isRecording(){
		return this.recording;
	}
	/**
	 * 重置，抽取点、轨迹
	 */
	public void reset(){
		this.recording = false;
		this.gesture = null;
		this.points.clear();
	}
}
