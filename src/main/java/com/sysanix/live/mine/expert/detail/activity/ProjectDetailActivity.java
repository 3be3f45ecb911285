/*
 * Shows one expert recommendation. The code from the launching intent goes into a detail GET, and
 * on the UI thread the parsed reply fills the header, the expert's collapsible description, the
 * follow button and a list of detail rows drawn by ProjectDetailRecyclerViewAdapter. The parsed
 * reply is kept in a field that the follow button reads; a follow post that returns the success
 * code updates that field and the button together. The description's two-line collapse is decided
 * once, after the first layout, by a listener that then removes itself. The back button finishes
 * with RESULT_OK and an extra.
 */
package com.sysanix.live.mine.expert.detail.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.PlatFormConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.expert.detail.adapter.ProjectDetailRecyclerViewAdapter;
import com.sysanix.live.mine.expert.entity.ExpAttentionReq;
import com.sysanix.live.mine.expert.entity.RecommendDetailRes;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.ExpertConst;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目详情
 */

public class ProjectDetailActivity extends BaseSupportActivity{

    /**
     * Read from the intent extra "code" in init and appended as the last path segment of the
     * detail request.
     */
    private String code;    //专家推荐 项目code码

    /**
     * Starts false, which matches the collapsed state that the layout listener sets when the text
     * runs past two lines; each arrow click flips it.
     */
    private boolean isExpend = false;  //是否已展开

    /**
     * Parsed detail reply, set in setData. The follow click reads it, and setAttention writes the
     * new follow value into it, so the next click sends the opposite flag.
     */
    private RecommendDetailRes res;

    /**
     * Looked up once in init, before the request is sent, so setData and showAttention can use it.
     */
    private TextView attention;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setMainColor(this);

        init();
    }

    private void init(){
        code = getIntent().getStringExtra("code");

        attention = findViewById(R.id.attention);

        initTitle();
        initRecycleView();
    }

    /**
     * Starts the detail request with platform as its only parameter; the callback hands the raw
     * body to setData.
     */
    private void initRecycleView() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", PlatFormConst.TYPE_ANDROID_INT);  //固定3

        new HttpUtils().get(HttpConst.ADDRESS_FB_RECOMMEND_DETAIL +"/"+ code, params, res->{
            setData(res);
        });
    }

    private void setData(String res){
        // Parsing and every view update run inside runOnUiThread, so it does not matter which
        // thread the HTTP callback comes on.
        runOnUiThread(()->{
            try {
                this.res = JSON.parseObject(res, RecommendDetailRes.class);
                // Called before the null check below, because setRecycleView checks for missing
                // data itself and leaves the list without an adapter.
                setRecycleView(this.res);
                RecommendDetailRes.DataBean b = this.res.getData();
                if (b != null) {
                    ((TextView)findViewById(R.id.title)).setText(b.getTitle()==null?"":b.getTitle());
                    ((TextView)findViewById(R.id.typeName)).setText(ExpertService.getLotType(b.getType()));
                    ((TextView)findViewById(R.id.datetime_title)).setText(DateUtils.long2Date(b.getPushTime()));
                    ImageUtils.loadCircle(this, this.res.getData().getExpert().getHeadImage(), R.mipmap.my_nor_head,
                            (ImageView)findViewById(R.id.icon));

                    ((TextView)findViewById(R.id.name)).setText(b.getExpert().getName());
                    // Sets the description first; its line count is only known after the next
                    // layout pass.
                    setDesc(b.getExpert().getDescription());
                    ((TextView)findViewById(R.id.reason)).setText(Html.fromHtml(b.getContent()));
                    // The server's follow value picks the button label and style.
                    showAttention(b.getExpert().getFollow());

                }else{
                    // With no data, only the server's message is shown, and the follow button
                    // keeps its layout look.
                    toast(this.res.getMessage());
                }

                // Set even when data is null; a click then throws on getData() inside the handler
                // and the catch shows toastError.
                attention.setOnClickListener(v->{
                    try {
                        if (LoginService.isAutoLogin() == true) {   //已登录
                            // Only the none state sends 1; the have and mutual states both send 0.
                            if (this.res.getData().getExpert().getFollow() == ExpertConst.TYPE_ATTENTION_NONE) {
                                sendAttention(this.res.getData().getExpert().getId(), 1);
                            } else {
                                sendAttention(this.res.getData().getExpert().getId(), 0);
                            }
                        } else {
                            // A user who is not logged in is sent to the password login screen,
                            // and no result is awaited.
                            startActivity(new Intent(this, LoginPwdActivity.class));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        toastError();
                    }
                });
            } catch (Exception e) {
                // If parsing failed, this.res keeps its earlier value, so a message is shown only
                // when that value is not null.
                e.printStackTrace();
                try {
                    if (this.res != null) {
                        toast(this.res.getMessage());
                    }
                }catch (Exception e2){
                    e2.printStackTrace();

                    toastError();
                }
            }
        });
    }

    //方案描述
    private void setDesc(String desc){
        setMaxEcplise(findViewById(R.id.desc), 2, desc);
        // Sets the arrow's click handler again on each call, replacing the earlier one.
        setExpendOnClick();
    }

    /**
     * true lifts the line limit and removes the ellipsis; false fixes the view at exactly two
     * lines with an ellipsis at the end, and the arrow icon switches to match.
     */
    private void setExpend(boolean b){
        if (b == true) {
            ((TextView)findViewById(R.id.desc)).setMaxLines(Integer.MAX_VALUE);
            ((TextView)findViewById(R.id.desc)).setEllipsize(null);
            ((ImageView)findViewById(R.id.img_expend)).setImageResource(R.drawable.push_plan__details_closed);
        } else {
            ((TextView)findViewById(R.id.desc)).setLines(2);
            ((TextView)findViewById(R.id.desc)).setEllipsize(TextUtils.TruncateAt.END);
            ((ImageView)findViewById(R.id.img_expend)).setImageResource(R.drawable.push_plan_details_an);
        }
    }

    /**
     * Flips isExpend and applies it, so the arrow alternates expanded, collapsed, expanded on each
     * click.
     */
    private void setExpendOnClick(){
        findViewById(R.id.img_expend).setOnClickListener(v->{
            if(isExpend == true){
                isExpend = false;
                setExpend(false);
            }else{
                isExpend = true;
                setExpend(true);
            }
        });
    }

    /**
     * 显示内容超过2行 的折叠内容
     * @param maxLines 最多显示多少行
     */
    public void  setMaxEcplise(final TextView mTextView, final int maxLines, String text){

        // The text is set before the listener is added, so the first layout pass measures this
        // text.
        mTextView.setText(text);
        //布局完成后判断行数，处理后注销回调
        mTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViseLog.i("mTextView 行数："+mTextView.getLineCount());
                // Example: a description laid out in 5 lines exceeds 2, so it is collapsed and the
                // arrow is shown; one of 2 lines hides the arrow. Both branches remove the
                // listener, so later expanding, which changes the line count, does not run this
                // check again.
                if (mTextView.getLineCount() > maxLines) {
                    setExpend(false);
                    findViewById(R.id.img_expend).setVisibility(View.VISIBLE);
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                } else {
                    findViewById(R.id.img_expend).setVisibility(View.GONE);
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                }
            }
        });
    }

    /**
     * 移除回调
     */
    public void removeGlobalOnLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener victim) {
        if (observer == null) {
            return;
        }
        // Below API 16 only the older method name exists; from 16 on the newer one is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            observer.removeGlobalOnLayoutListener(victim);
        } else {
            observer.removeOnGlobalLayoutListener(victim);
        }
    }

    /**
     * 0 可以关注
     * 1 已关注
     * 2 相互关注
     */
    private void showAttention(int follow){
        // Any value other than the three constants leaves the button as it was.
        if(follow == ExpertConst.TYPE_ATTENTION_NONE){
            attention.setText("关注");
            Drawable drawable = getResources().getDrawable(R.drawable.focus_add);
            // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
            // they are set to its minimum size first or the icon would not show.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            attention.setCompoundDrawables(drawable,null,null,null);
            attention.setBackground(getResources().getDrawable(R.drawable.round_corner_attention_expert_true));
        }else if(follow == ExpertConst.TYPE_ATTENTION_HAVE){
            attention.setText("已关注");
            Drawable drawable2 = getResources().getDrawable(R.drawable.focus_has);
            drawable2.setBounds(0,0,drawable2.getMinimumWidth(),drawable2.getMinimumHeight());
            attention.setCompoundDrawables(drawable2,null,null,null);
            attention.setBackground(getResources().getDrawable(R.drawable.round_corner_attention_expert_false));
        }else if(follow == ExpertConst.TYPE_ATTENTION_MUTUAL){
            attention.setText("相互关注");
            // The mutual state has no icon, so any icon left from an earlier state is cleared.
            attention.setCompoundDrawables(null,null,null,null);
            attention.setBackground(getResources().getDrawable(R.drawable.round_corner_attention_expert_false));
        }
    }

    /**
     * 发送关注
     */
    private void sendAttention(int experId, int follow){
        // Builds the follow body from the expert id, the follow flag, the device IP and os set to
        // 3, then serializes it to JSON.
        ExpAttentionReq h = new ExpAttentionReq();
        h.setEid(experId);
        h.setFollow(follow);
        h.setIp(HttpConst.getIP());
        h.setOs(3);
        String body = JSON.toJSONString(h);
        new HttpUtils().post(HttpConst.ADDRESS_FB_EXPERT_ATTENTION, body, res->{
            // follow is passed through so the callback knows which state to apply on success.
            setAttention(res, follow);
        });
    }

    /**
     * 设置关注后的处理
     */
    private void setAttention(String res,int follow){
        runOnUiThread(()->{
            try {
                // The cast needs "code" to be a JSON integer; anything else throws, and the catch
                // only prints it.
                int code = (int)JSONObject.parseObject(res).get("code");
                if(code == ResConst.RES_CODE_SUCCESS){
                    // Only the flag that was sent is stored and drawn, so a mutual follow that is
                    // undone shows 0, and a new follow shows 1, never 2.
                    if(follow == 1){
                        this.res.getData().getExpert().setFollow(1);
                        showAttention(1);
                    }else if(follow == 0){
                        this.res.getData().getExpert().setFollow(0);
                        showAttention(0);
                    }
                }else{
                    // On a non-success code the server's message is shown, and the follow state is
                    // left unchanged.
                    toast((String) JSONObject.parseObject(res).get("message"));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    private void setRecycleView(RecommendDetailRes b){
        RecyclerView recyclerView = findViewById(R.id.recyclerView_projectDetail);
        LayoutUtil.setLinearLayoutVertical(recyclerView);
        // An adapter is set only when at least one detail row exists, because the adapter counts
        // rows without null checks.
        if(b != null && b.getData() != null && b.getData().getDetails() != null && b.getData().getDetails().size() != 0){
            ProjectDetailRecyclerViewAdapter adapter = new ProjectDetailRecyclerViewAdapter(this,b);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 初始化 title 左边的返回按钮
     */
    private void initTitle(){
        findViewById(R.id.btn_back).setOnClickListener((v)->{
            // Back always returns the login request code, whatever happened on this screen.
            setResults(LoginConst.REQUEST_CODE_LOGIN);
        });
    }

    /**
     * Puts code in the "logoutStatus" extra, sets RESULT_OK and finishes.
     */
    public void setResults(int code){
        Intent i = new Intent();
        i.putExtra("logoutStatus", code);
        setResult(RESULT_OK,i);
        finish();
    }


}
