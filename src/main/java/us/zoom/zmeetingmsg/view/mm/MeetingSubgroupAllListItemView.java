package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.proguard.ConfFeatureUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubgroupItemInfo;
import us.zoom.proguard.SubgroupUICallBack;
import us.zoom.videomeetings.R;

/**
 * Row for one subgroup. A click clears its unread badge and reports the group to the listener.
 */
public class MeetingSubgroupAllListItemView extends LinearLayout implements View.OnClickListener {
    private TextView groupNameView;
    private TextView unreadCountView;
    private final int MAX_UNREAD_DISPLAY = 99;
    private AvatarView avatarView;
    private ImageView normalAvatarView;

    SubgroupItemInfo item;

    SubgroupUICallBack listener;

    private void initViews() {
        inflate(getContext(), R.layout.zm_subgroup_more_list_item_view, this);
        Context context = getContext();
        // Returning here leaves the child views null; the other methods check them before use.
        if (context == null) return;

        groupNameView = findViewById(R.id.txtGroupName);
        avatarView = findViewById(R.id.DMgroupAvatar);
        unreadCountView = findViewById(R.id.unreadMsgCount);
        normalAvatarView = findViewById(R.id.normalGroupAvatar);

        setOnClickListener(this);
    }

    /**
     * Unread count is added to the accessibility text only when above zero.
     */
    private String buildDescription(SubgroupItemInfo item) {
        String description = item.getAccessibilityText();
        if (item.getUnreadCount() > 0 && getContext() != null) {
            description = description + ", " + getContext().getString(R.string.zm_accessibility_unread_message_19147, String.valueOf(item.getUnreadCount()));
        }
        return description;
    }

    /**
     * Does nothing until both an item and a listener are set. The local count is zeroed and the
     * badge hidden before the callback runs.
     */
    private void handleItemClick(SubgroupItemInfo item) {
        if (item != null && listener != null) {
            if (unreadCountView != null) {
                unreadCountView.setVisibility(GONE);
            }
            item.setUnreadCount(0);
            listener.onClickSubgroup(item.getGroupId(), true, true);
        }
    }

    @Override
    public void onClick(View v) {
        handleItemClick(item);
    }

    /**
     * item must be non-null; it is read without a check. Highlighted items get the blue text
     * color.
     */
    public void setGroupItem(SubgroupItemInfo item) {
        this.item = item;
        String contentDescription = buildDescription(item);
        if (groupNameView != null) {
            groupNameView.setText(item.getGroupName());
            groupNameView.setTextColor(getResources().getColor(item.isHighlighted() ? R.color.zm_v2_btn_blue_text_color : R.color.zm_im_chatlist_panel_name));
            groupNameView.setContentDescription(contentDescription);
        }

        updateAvatar(item, contentDescription);
        if (unreadCountView != null) {
            int unReadCount = item.getUnreadCount();
            unreadCountView.setVisibility(unReadCount > 0 ? VISIBLE : GONE);
            // Counts above 99 are capped: 150 shows "99+", 99 shows "99", and 0 hides the badge.
            String unreadCountShow = unReadCount > MAX_UNREAD_DISPLAY ? String.valueOf(MAX_UNREAD_DISPLAY) + "+" : String.valueOf(unReadCount);
            unreadCountView.setText(unreadCountShow);
        }
    }

    public void setOnSubgroupClickListener(SubgroupUICallBack listener) {
        this.listener = listener;
    }

    /**
     * The generated avatar is used only for direct-message groups with a non-empty name.
     */
    private boolean shouldShowAvatar(SubgroupItemInfo item) {
        return item.isDirectMessageGroup() && !StringUtils.isEmptyOrNull(item.getGroupName());
    }

    private void updateAvatar(SubgroupItemInfo item, String contentDescription) {
        // Both image views are required; if either is missing, neither is changed.
        if (normalAvatarView == null || avatarView == null) return;

        if (shouldShowAvatar(item)) {
            AvatarView.AvatarParams params = new AvatarView.AvatarParams(0, true);
            if (ConfFeatureUtils.isAvatarPathEnabled()) {
                params.setAvatarPath(item.getAvatarPath());
            }
            String groupName = item.getGroupName();
            // The group name serves as both name and id.
            params.setNameAndId(groupName, groupName);
            avatarView.show(params);
            avatarView.setContentDescription(contentDescription);
            normalAvatarView.setVisibility(GONE);
            avatarView.setVisibility(VISIBLE);
            return;
        }

        // Unnamed direct-message groups get the generic icon, and the main group gets its own
        // icon.
        if (item.isDirectMessageGroup()) {
            normalAvatarView.setImageDrawable(getContext().getDrawable(R.drawable.zm_ic_subchat_direct_message_group));
        } else {
            normalAvatarView.setImageDrawable(getContext().getDrawable(item.isMainGroup() ? R.drawable.zm_ic_main_subchat : R.drawable.zm_ic_subchat_normal_group));
        }
        normalAvatarView.setVisibility(VISIBLE);
        avatarView.setVisibility(GONE);
    }

    public MeetingSubgroupAllListItemView(Context context) {
        super(context);
        initViews();
    }

    public MeetingSubgroupAllListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MeetingSubgroupAllListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MeetingSubgroupAllListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }
}
