/*
 * Builds the paged emoticon picker, handles its taps, and appends chat messages to RecyclerView
 * adapters. getViewList makes the names f1 to fN, sets PAGE_SIZE, then inflates one grid per page
 * through getGridChildView. A tap goes to setOnItemClickListener, which reads the matching
 * SmileUtils constant by reflection and inserts it, or deletes backwards for the delete entry.
 * PAGE_SIZE is shared static state that getViewList must set before any grid is built.
 */
package com.sysanix.live.score.basketball.chat.util;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.util.RegexUtils;
import com.sysanix.live.group.entity.GroupMsg;
import com.sysanix.live.score.basketball.chat.adapter.ExpressionAdapter;
import com.sysanix.live.score.basketball.chat.adapter.GroupChatAdapter;
import com.sysanix.live.score.basketball.chat.adapter.MsgAdapter;
import com.sysanix.live.score.basketball.chat.adapter.MsgAdapter2;
import com.sysanix.live.score.basketball.chat.entity.GMsg;
import com.sysanix.live.score.basketball.chat.entity.Msg;
import com.sysanix.live.score.basketball.chat.view.ExpandGridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpressionUtil {
    /**
     * Emoticons per picker page; each page also gets the delete entry appended after its slice.
     */
    private static int PAGE = 20;
    /**
     * End index of the last page's slice, so the name list passed to getGridChildView must hold at
     * least this many entries.
     */
    private static int TOTAL = 75;
    /**
     * Page count written by getViewList and read by getGridChildView; it stays zero until
     * getViewList runs.
     */
    private static int PAGE_SIZE;
    /**
     * Marker placed at the end of every page; the click handler treats it as backspace instead of
     * a SmileUtils field name.
     */
    private static String BTN_DELETE = "delete_expression";
    private static String PREFIX_GIF = "f";
    private static String mClassName = SmileUtils.class.getName();


    /**
     * Gets the name at position in this page's adapter. An emoticon name is resolved to its
     * SmileUtils String, inserted at the cursor, and the cursor moved past it. The delete marker
     * removes one code or one character before the cursor. Any exception, such as a name with no
     * matching field, is printed and leaves the text as it was.
     */
    public static void setOnItemClickListener(Context context,int position, ExpressionAdapter adapter, EditText editText) {
        String filename = adapter.getItem(position);
        try {
            if (!BTN_DELETE.equals(filename)) {// 不是删除键，显示表情

                // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                Field field = Class.forName(mClassName).getField(filename);

                String content = editText.getText().toString();
                // getSelectionStart can return -1 when the field has no cursor, so it is clamped
                // to 0 before inserting.
                int index = Math.max(editText.getSelectionStart(), 0);
                StringBuilder sb = new StringBuilder(content);
                Spannable smiledText = SmileUtils.getSmiledText(context,
                        (String) field.get(null));
                sb.insert(index, smiledText);
                editText.setText(sb.toString());
                // Cursor goes past the inserted code: inserting [em_3], six characters, at index 5
                // leaves it at 11.
                editText.setSelection(index + smiledText.length());
            } else {// 删除文字或者表情
                if (!TextUtils.isEmpty(editText.getText())) {

                    int selectionStart = editText.getSelectionStart();// 获取光标的位置
                    if (selectionStart > 0) {
                        String body = editText.getText().toString();
                        String tempStr = body.substring(0, selectionStart);
                        int i = tempStr.lastIndexOf("[");// 获取最后一个"["位置
                        if (i != -1) {
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            // A whole code is deleted at once when the text from the last [ to the
                            // cursor holds one; with hi[em_12] and the cursor at 9, characters 2
                            // to 9 go.
                            if (SmileUtils.containsKey(cs.toString())) {
                                editText.getEditableText().delete(i, selectionStart);
                            } else {
                                editText.getEditableText().delete(
                                        selectionStart - 1, selectionStart);
                            }
                        } else {
                            editText.getEditableText().delete(
                                    selectionStart - 1, selectionStart);
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates page i; the loop only locates that page, whose slice runs from PAGE*i to
     * PAGE*i+PAGE, or to TOTAL on the last page, with the delete marker appended. If PAGE_SIZE is
     * 4, page 3 holds f61 to f75 plus the marker. An i outside 0 to PAGE_SIZE-1 gives an empty
     * grid.
     */
    private static View getGridChildView(Context context,int i, List<String> list, EditText editText) {
        View view = View.inflate(context, R.layout.layout_expression_gridview, null);
        // 显示一个网格的布局
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> subList = new ArrayList<>();
        for (int j = 0; j < PAGE_SIZE; j++) {
            int page_offset = PAGE * j;
            int page_offset_next = PAGE * j + PAGE;
            if (j == PAGE_SIZE - 1){
                page_offset_next = TOTAL;
            }
            if (i == j) {
                subList.addAll(list.subList(page_offset, page_offset_next));
                subList.add(BTN_DELETE);
                break;
            }
        }

        ExpressionAdapter bqgvAdapter = new ExpressionAdapter(context, 1, subList);
        gv.setAdapter(bqgvAdapter);
        // Positions reported here index this page's sublist, and every page edits the same
        // EditText.
        bqgvAdapter.setOnContentListener(position -> {
            setOnItemClickListener(context,position,bqgvAdapter,editText);
        });

        return view;
    }

    /**
     * Builds names in order from 1, e.g. getSum 3 gives f1, f2, f3; zero or less gives an empty
     * list.
     */
    private static List<String> getExpressionRes(int getSum) {

        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = PREFIX_GIF + x;
            reslist.add(filename);
        }
        return reslist;

    }

    public static List<View> getViewList(Context context,EditText editText) {
        List<String> expressionRes = getExpressionRes(SmileUtils.getEmoCount());
        List<View> views = new ArrayList<>();
        // Must be set before the loop, since getGridChildView reads it to find each page.
        PAGE_SIZE = RegexUtils.ceil(TOTAL,PAGE);
        for (int i = 0; i < PAGE_SIZE; i++) {
            views.add(getGridChildView(context,i, expressionRes,editText));
        }
        return views;
    }
    public static void addContentToListview(String name,String content,int roleType,List<Msg> msgList, MsgAdapter adapter, RecyclerView recyclerView){
        msgList.add(new Msg(name, content, roleType));
        notifyItemInserted(msgList,adapter);
    }
    /**
     * Called after the add, so size() - 1 is the new item; a list grown from 4 to 5 notifies
     * position 4.
     */
    private static void notifyItemInserted(List<Msg> msgList,MsgAdapter adapter){
        adapter.notifyItemInserted(msgList.size() - 1);
    }
    /**
     * Type and content are always copied; group id, member id, masked name, role and icon are
     * filled only when sysType is 2 and are otherwise left unset.
     */
    public static void addContentToListview(GroupMsg msg, List<GMsg> groupMsgs, GroupChatAdapter adapter, RecyclerView recyclerView){
        GMsg gMsg = new GMsg();
        gMsg.setType(msg.getSysType());
        gMsg.setContent(msg.getContent());
        if (msg.getSysType()==2) {
            int roleType = msg.getRoleType();
            gMsg.setGroupId(msg.getGroupId());
            gMsg.setMemberId(msg.getGroupMemberId());
            gMsg.setName(ChatUtil.getPhone(msg.getUserName()));
            gMsg.setRole(roleType);
            gMsg.setIcon(msg.getUserIcon());
        }
        groupMsgs.add(gMsg);
        notifyItemInserted(groupMsgs,adapter);
    }
    /**
     * Same conversion for MsgAdapter2, except the user icon is never copied.
     */
    public static void addContentToListview(GroupMsg msg, List<GMsg> groupMsgs, MsgAdapter2 adapter, RecyclerView recyclerView){
        GMsg gMsg = new GMsg();
        gMsg.setContent(msg.getContent());
        gMsg.setType(msg.getSysType());
        if (msg.getSysType()==2) {
            int roleType = msg.getRoleType();
            gMsg.setGroupId(msg.getGroupId());
            gMsg.setMemberId(msg.getGroupMemberId());
            gMsg.setName(ChatUtil.getPhone(msg.getUserName()));
            gMsg.setRole(roleType);
        }
        groupMsgs.add(gMsg);
        notifyItemInserted(groupMsgs,adapter);
    }

    private static void notifyItemInserted(List<GMsg> groupMsgs,MsgAdapter2 adapter){
        adapter.notifyItemInserted(groupMsgs.size() - 1);
    }
    private static void notifyItemInserted(List<GMsg> groupMsgs,GroupChatAdapter adapter){
        adapter.notifyItemInserted(groupMsgs.size() - 1);
    }

    public static void scrollToPosition(List<Msg> msgList,RecyclerView recyclerView){
        recyclerView.scrollToPosition(msgList.size() - 1);
    }
    public static void scrollToPosition_group(List<GMsg> groupMsgs, RecyclerView recyclerView){
        recyclerView.scrollToPosition(groupMsgs.size() - 1);
    }
}
