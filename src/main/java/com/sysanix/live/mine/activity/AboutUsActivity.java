/*
 * Shows the about screen, with a version label and buttons that copy the on-screen email or QQ
 * text to the clipboard. Three follow dialogs each show an image, can copy an account name and can
 * save that image. Saving decodes the image resource, writes it to external storage as a JPEG
 * named by the current time, then broadcasts a media scan so it shows up in the gallery. The back
 * button finishes the activity with RESULT_OK and a logoutStatus extra.
 */
package com.sysanix.live.mine.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.dialog.AttentionDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.mine.util.LoginConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutUsActivity extends BaseSupportActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyStatusBarUtils.setDarkMode(this);
		initStatusBarHeight_LinearLayout(R.id.layout_title);
		init();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_us;
	}

	private void init(){
		initTitle();
		((TextView) findViewById(R.id.version)).setText("示例直播 v2.0");
		findViewById(R.id.copy_email).setOnClickListener(view -> copy(R.id.email));			//复制邮箱
		findViewById(R.id.copy_qq).setOnClickListener(view -> copy(R.id.qq));				//复制QQ
		findViewById(R.id.layout_attention_wx).setOnClickListener(view -> dialog_wx());		//关注公众号
		findViewById(R.id.layout_weiBo).setOnClickListener(view -> dialog_wb());			//关注微博
		findViewById(R.id.layout_douYin).setOnClickListener(view -> dialog_dy());			//关注抖音
	}

	/**
	 * The three dialog methods differ only in title, image, texts and copied name. In each, the
	 * save action writes the same image id the dialog displays.
	 */
	private void dialog_wx(){
		AttentionDialog dialog = new AttentionDialog(AboutUsActivity.this);
		dialog.setTitle("关注公众号");
		dialog.setImgId(R.mipmap.about_us_weixin_window);
		dialog.setDesc01("保存到本地相册，打开微信扫码");
		dialog.setDesc02("或搜索“示例资讯”，关注@示例资讯");
		dialog.setOnCloseListener(Dialog::dismiss);
		dialog.setOnCopyListener(dialog1 -> copy("示例资讯"));
		dialog.setOnSaveListener(dialog12 -> saveImg(R.mipmap.about_us_weixin_window));
		dialog.show();
	}

	private void dialog_wb(){
		AttentionDialog dialog = new AttentionDialog(AboutUsActivity.this);
		dialog.setTitle("关注微博");
		dialog.setImgId(R.mipmap.about_us_weibo_window);
		dialog.setDesc01("保存到本地相册，打开微博扫码");
		dialog.setDesc02("或搜索“示例资讯”，关注@示例资讯");
		dialog.setOnCloseListener(dialog13 -> dialog13.dismiss());
		dialog.setOnCopyListener(dialog14 -> copy("示例资讯"));
		dialog.setOnSaveListener(dialog15 -> saveImg(R.mipmap.about_us_weibo_window));
		dialog.show();
	}

	private void dialog_dy(){
		AttentionDialog dialog = new AttentionDialog(AboutUsActivity.this);
		dialog.setTitle("关注抖音");
		dialog.setImgId(R.mipmap.about_us_douyin_window);
		dialog.setDesc01("保存到本地相册，打开抖音扫码");
		dialog.setDesc02("或搜索“示例直播”，关注@示例直播");
		dialog.setOnCloseListener(dialog13 -> dialog13.dismiss());
		dialog.setOnCopyListener(dialog14 -> copy("示例直播"));
		dialog.setOnSaveListener(dialog15 -> saveImg(R.mipmap.about_us_douyin_window));
		dialog.show();
	}

	/**
	 * 复制信息
	 * @param id 当前View Id
	 */
	private void copy(int id){
		// Copies the current text of the TextView with this id. Any failure, such as the id not
		// being a TextView, is only printed, and no toast appears.
		try {
			ClipboardManager myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			myClipboard.setText(((TextView) findViewById(id)).getText().toString());
			toast("复制成功");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies a fixed string instead of a view's text. Errors are printed without a toast.
	 */
	private void copy(String text){
		try {
			ClipboardManager myClipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
			myClipboard.setText(text);
			toast("复制成功");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存图片
	 * @param id 资源图片id
	 */
	private void saveImg(int id){
		// saveScreenShot tells the user whether the image was written.
		try {
			// saveScreenShot catches its own write errors and shows the toast itself. This outer
			// catch only covers failures before writing, such as decoding.
			saveScreenShot(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将资源图片转换为文件保存
	 * @param id 资源图片id
	 */
	private void saveScreenShot(int id){
		//1.拿到Bitmap
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id, null);

		//2.保存Bitmap
		//a.文件路径
		//b.文件名称 以时间命名
		String dir = Environment.getExternalStorageDirectory().toString();
		// The file name has one-second resolution, so two saves within the same second map to the
		// same name.
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeStr = simpleDateFormat.format(d);
		String name = timeStr+".JPEG";
		//c.文件路径和文件名称合并
		File file = new File(dir, name);
		try {
			// If opening, writing or closing the file fails, the catch shows the failure toast.
			// The success toast appears only after the stream is closed and the scan broadcast is
			// sent.
			OutputStream fOut = new FileOutputStream(file);
			//d.开始转换
			//    参数1:图片格式
			//    参数2:图片质量  100
			//    参数3:输出流
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			//e.关闭流操作
			fOut.close();
			//3.通知媒体库扫描新文件，更新相册
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			sendBroadcast(intent);
			toast("已保存至您的相册 ");
		} catch (Exception e) {
			e.printStackTrace();
			toast("保存失败");
		}
	}


	private void initTitle() {
		// Back passes REQUEST_CODE_LOGIN as the status value through setResults.
		findViewById(R.id.btn_back).setOnClickListener(view -> setResults(LoginConst.REQUEST_CODE_LOGIN));
	}

	/**
	 * Returns RESULT_OK with the given value under the logoutStatus extra, then closes the
	 * activity.
	 */
	public void setResults(int logoutStatus) {
		Intent intent = new Intent();
		intent.putExtra("logoutStatus", logoutStatus);
		setResult(RESULT_OK, intent);
		finish();
	}
}
