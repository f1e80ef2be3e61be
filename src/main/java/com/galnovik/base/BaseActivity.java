/*
 * Base Activity for the app's screens. On creation it hides the title bar, adds itself to a static
 * list that onDestroy removes it from, and builds a loading dialog and a share dialog. A click on
 * the share dialog creates the share helper on first use and dispatches by row index to a share
 * target. isNeedToShare and checkFeedBack read counters from LocalInfo to decide whether to show
 * the share prompt or the feedback prompt. Umeng analytics is notified in onResume and onPause.
 */
package com.galnovik.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.galnovik.localinfo.LocalInfo;
import com.galnovik.tbook.R;
import com.galnovik.tbook.phone.more.PhoneFeedBackActivity;
import com.galnovik.tbook.share.GalnovikShare;
import com.galnovik.tbook.share.DialogList;
import com.galnovik.tbook.share.DialogList.DialogListItemClick;
import com.galnovik.tbook.share.DialogListItem;
import com.galnovik.widget.DialogLoading;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BaseActivity extends Activity {
	
	/**
	 * Per-instance final fields rather than static constants, so reading them needs an activity.
	 */
	public final int DEVICE_TYPE_PAD=2;
	public final int DEVICE_TYPE_PHONE=1;
	
	/**
	 * Shared by every BaseActivity in creation order. It keeps a reference to each activity until
	 * that activity's onDestroy runs.
	 */
	private static ArrayList<Activity> mActivityList = new ArrayList<Activity>();
	
	public GalnovikShare galnovikShare;
	//loading对话框
	DialogLoading dialogLoading;
	
	public DialogList dialogShare;
	//启动次数达到此值时请求反馈
	final int appFeedBackNum=50;
	//反馈对话框
	AlertDialog.Builder dialog_feedback;
	
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses call super first, so the no-title request comes before their setContentView,
		// which Android requires.
		super.onCreate(savedInstanceState);
		
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mActivityList.add(this);
		
		initDialog();
	}
	
	/**
	 * 获取顶层的Activity
	 */
	public static Activity GetTopActivity() {
		// Returns the most recently created activity that has not been destroyed, or null when
		// none is alive.
		if (mActivityList.size() <= 0) {
			return null;
		} else {
			return mActivityList.get(mActivityList.size() - 1);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	
	@Override
	protected void onResume() {
		// Umeng's onResume and onPause calls must be paired for each activity.
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so GetTopActivity stops returning this activity from the
		// moment teardown begins.
		mActivityList.remove(this);
		super.onDestroy();
	}
	
	private void initDialog(){
		dialogLoading=new DialogLoading(this);
		
		// Only itemClick acts; the single- and multi-choice callbacks are left empty.
		dialogShare=new DialogList(this, new DialogListItemClick() {
			
			@Override
			public void oneChoose(int i) {
				
			}
			
			@Override
			public void moreChoose(ArrayList<Integer> arrayList) {
				
			}
			
			@Override
			public void itemClick(int i) {
				if(galnovikShare==null){
					galnovikShare=new GalnovikShare(BaseActivity.this);
				}
				// Copies the dialog's add-download flag into the share helper before the share
				// starts.
				galnovikShare.setAddDownLoadNum(dialogShare.getIsAddDownLoadNum());
				toShare(i);
			}
		});
		
		dialogShare.setTitle("亲,好东西不要偷偷下载哦!分享给好友即可获得更多免费下载机会.");
		
		// The loop runs over textStr, so the list gets two rows: QQ zone at index 0 and WeChat
		// moments at index 1, each paired with the first two icons.
		String[] textStr={"QQ空间","微信朋友圈"};
		int[] imgRes={R.drawable.qq_zone,R.drawable.wei_xin_peng_you_quan,R.drawable.qq,R.drawable.wei_xin};
		
		ArrayList<DialogListItem> dataList=new ArrayList<>();
		
		for(int i=0;i<textStr.length;i++){
			DialogListItem dialogListItem=new DialogListItem();
			dialogListItem.text=textStr[i];
			dialogListItem.imgRes=imgRes[i];
			
			dataList.add(dialogListItem);
		}
		
		dialogShare.setData(dataList);
	
	}
	
	
	private void toShare(int i){
		
		// The index is the row position in the list built by initDialog.
		switch (i) {
		case 0:
			galnovikShare.shareToQQZone("小泥人动画书", "可以互动的儿童故事书，全面提高智力发育,上千本故事书，任你选，全部免费哦！", "http://share.example/m/show.php");
			break;
		case 1:
			galnovikShare.shareToWeiXinCircle("小泥人动画书", "可以互动的儿童故事书，全面提高智力发育,上千本故事书，任你选，全部免费哦！", "http://share.example/m/show.php");
			break;
		case 2:
			galnovikShare.shareToWeiXinFriend("小泥人动画书", "可以互动的儿童故事书，全面提高智力发育,上千本故事书，任你选，全部免费哦！", "http://share.example/m/show.php");
			break;
		case 3:
			galnovikShare.shareToQQFriend("小泥人动画书", "可以互动的儿童故事书，全面提高智力发育,上千本故事书，任你选，全部免费哦！", "http://share.example/m/show.php");
			break;
		default:
			break;
		}
		
	}
	/**
	 * 显示吐司
	 * @param s
	 */
	public void showToast(String s){
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 显示吐司
	 * @param resource
	 */
	public void showToast(int resource){
		Toast.makeText(this, resource, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 是否需要分享
	 */
	public boolean isNeedToShare(){
		
		boolean isNeed=false;
		
		// Shows the share dialog once the current download count reaches the maximum. For example,
		// with a maximum of 5 and a count of 5 it shows and returns true; with a count of 4 it
		// returns false.
		if(LocalInfo.getinstance().getNowDownLoadBookNum()>=LocalInfo.getinstance().getMaxNumBook()){
			dialogShare.setTitle("亲,好东西不要偷偷下载哦!分享给好友即可获得更多免费下载机会.");
			dialogShare.setIsAddDownLoadNum(true);
			dialogShare.show();
			isNeed=true;
		}
		
		return isNeed;
	}
	
	/**
	 * 检查是否需要反馈
	 */
	public void checkFeedBack(){
		// Exact equality, so the prompt appears only when the start count is exactly 50, not on
		// later starts. The builder is created once and reused.
		if(LocalInfo.getinstance().getAppStartNum()==appFeedBackNum){
			
			if(dialog_feedback==null){
				dialog_feedback=new AlertDialog.Builder(this);
				dialog_feedback.setTitle("提示");
				dialog_feedback.setMessage("欢迎使用小泥人动画书,请给我们一些您的意见或建议吧,我们会认真听取");
				dialog_feedback.setPositiveButton("慷慨的答应", new OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent=new Intent();
						intent.setClass(BaseActivity.this, PhoneFeedBackActivity.class);
						// The positive button opens the feedback screen, and the negative button
						// only closes the dialog.
						startActivity(intent);
					}
				});
				dialog_feedback.setNegativeButton("残忍的拒绝", new OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				
			}
			
			dialog_feedback.show();
		}
	}
	
	/**
	 * 显示数据加载对话框
	 */
	public void showDataLoading(){
		// All show methods share one loading dialog and replace its text. A single
		// dialogLoadingDismiss closes whichever message is showing.
		dialogLoading.setText("努力加载中");
		dialogLoading.show();
	}
	/**
	 * 显示数据解压对话框
	 */
	public void showDecompression(){
		dialogLoading.setText("努力解压中");
		dialogLoading.show();
	}
	/**
	 * 显示删除对话框
	 */
	public void showDelete(){
		dialogLoading.setText("努力删除中");
		dialogLoading.show();
	}
	/**
	 * 关闭对话框
	 */
	public void dialogLoadingDismiss(){
		dialogLoading.dismiss();
	}
	
	/**
	 * 显示检查更新对话框
	 */
	public void showCheckUpdate(){
		dialogLoading.setText("努力检查中");
		dialogLoading.show();
	}
	
	/**
	 * 显示反馈对话框
	 */
	public void showFeedBacking(){
		dialogLoading.setText("努力反馈中");
		dialogLoading.show();
	}
}
