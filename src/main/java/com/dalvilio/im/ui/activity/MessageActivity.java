package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.entity.MessageInfo;
import com.dalvilio.im.imlib.ContactStore;
import com.dalvilio.im.imlib.entity.ChatMessage;
import com.dalvilio.im.ui.emoji.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one user ("chat_user_id"): the saved picture messages, and a button that opens the
 * albums to send more.
 */
public class MessageActivity extends Activity {
    private static MessageActivity current;
    private String chatUserId;
    private final List<MessageInfo> messages = new ArrayList<MessageInfo>();
    private ArrayAdapter<MessageInfo> adapter;

    /**
     * Shows a message just sent in the chat it belongs to, when that chat is open.
     */
    public static void appendMessage(MessageInfo message) {
        if (current != null && current.chatUserId.equals(message.getTargetId())) {
            current.messages.add(message);
            current.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tt_activity_message);
        chatUserId = getIntent().getStringExtra("chat_user_id");
        ChatMessage contact = ContactStore.getInstance().getContactMap().get(chatUserId);
        ((TextView) findViewById(R.id.title)).setText(contact != null ? contact.nickName : chatUserId);
        messages.addAll(AccountManager.getInstance().getMessages(chatUserId));
        adapter = new ArrayAdapter<MessageInfo>(this, 0, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.tt_mine_image_message_item, parent, false);
                ((ImageView) view.findViewById(R.id.message_image)).setImageBitmap(
                        BitmapLoader.getInstance(MessageActivity.this).load(getItem(position).getSavePath()));
                return view;
            }
        };
        ((ListView) findViewById(R.id.message_list)).setAdapter(adapter);
        findViewById(R.id.show_add_photo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, PickPhotoActivity.class)
                        .putExtra("chat_user_id", chatUserId));
            }
        });
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
