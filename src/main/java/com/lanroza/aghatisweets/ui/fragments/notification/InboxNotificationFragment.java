/*
 * Shows this device's notifications in a list that fills from the notification server a page at a
 * time. onCreateView resets the paging state and requests page 1, and the scroll listener asks for
 * the next page each time the list cannot scroll further down. The loader, the adapter and the tap
 * and swipe handlers all share the notifications list and the page, isLoading and isLastPage
 * fields. Every reply arrives on a Retrofit callback that first checks binding, because
 * onDestroyView sets it to null and the view may be gone by then. Marking read and deleting change
 * rows of the same list in place and tell the adapter which row changed.
 */
package com.lanroza.aghatisweets.ui.fragments.notification;

import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanroza.aghatisweets.R;
import com.lanroza.aghatisweets.databinding.FragmentInboxNotificationBinding;
import com.lanroza.aghatisweets.databinding.ListItemNotificationListBinding;
import com.lanroza.aghatisweets.model.Notifications;
import com.lanroza.aghatisweets.retrofit.ApiInterface;
import com.lanroza.aghatisweets.retrofit.ServiceGenerator;
import com.lanroza.aghatisweets.ui.activities.MainActivity;
import com.lanroza.aghatisweets.ui.dialog.DialogWarning;
import com.lanroza.aghatisweets.utility.Constants;
import com.lanroza.aghatisweets.utility.Utility;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inbox of the notifications the notification server sent to this device, loaded page by page
 * (page 1 first, the next page whenever the end of the list is in view, until a page comes back
 * empty). Tapping a row shows the whole message and marks it read; swiping it deletes it.
 */
public class InboxNotificationFragment extends Fragment {

    /**
     * Status value of a notification that has been read.
     */
    private static final String STATUS_READ = "1";

    private FragmentInboxNotificationBinding binding;
    /**
     * The adapter's only source of rows: the loader appends to it and the delete callback removes
     * from it. Each change must be followed by the matching adapter notify call, or list indexes
     * and adapter positions drift apart.
     */
    private final ArrayList<Notifications> notifications = new ArrayList<>();
    private NotificationAdapter adapter;
    /**
     * ANDROID_ID of the device, read once in onCreateView and sent with every server call below to
     * pick this device's notifications.
     */
    private String deviceSerial;
    /**
     * Next page to request. It starts at 1 and goes up by one only after a non-empty page arrives,
     * so a failed request asks for the same page again.
     */
    private int page = 1;
    /**
     * True while a page request is in flight, so the scroll listener does not send the same page
     * twice.
     */
    private boolean isLoading = false;
    /**
     * Set on the first empty, bodyless or non-200 reply. After that no more pages are requested
     * until onCreateView resets it.
     */
    private boolean isLastPage = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentInboxNotificationBinding.inflate(inflater, container, false);
        // The screen is added over the previous one; taps on empty space must not reach it.
        binding.getRoot().setClickable(true);
        // Must be set before getNotifications runs at the end of this method, because every
        // request carries it.
        deviceSerial = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        adapter = new NotificationAdapter();
        binding.inboxNotificationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.inboxNotificationRecyclerView.setAdapter(adapter);
        binding.inboxNotificationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Also called with dy 0 after a layout, so a page that does not fill the screen
                // loads the next one.
                if (!recyclerView.canScrollVertically(1) && !isLoading && !isLastPage) {
                    getNotifications();
                }
            }
        });

        // A drag-direction value of 0 turns off reordering. LEFT | RIGHT lets a row be swiped
        // either way, and both directions lead to the same delete.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The row stays swiped away until the delete reply comes back. deleteNotification
                // then either removes it or calls notifyItemChanged, which binds the row again and
                // brings it back.
                deleteNotification(viewHolder.getAdapterPosition());
            }

            // Only the row's foreground moves, uncovering the background with the delete icon.
            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // The cast holds because this helper is attached only to the list whose adapter
                // creates NotificationAdapter.ViewHolder.
                getDefaultUIUtil().onDraw(c, recyclerView, ((NotificationAdapter.ViewHolder) viewHolder).itemBinding.viewForeground, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Resets the foreground's translation when a swipe ends or the row is restored, so
                // a row that comes back is not drawn shifted.
                getDefaultUIUtil().clearView(((NotificationAdapter.ViewHolder) viewHolder).itemBinding.viewForeground);
            }
        }).attachToRecyclerView(binding.inboxNotificationRecyclerView);

        // The fragment instance can outlive its view, for example while it waits on the back
        // stack, and then onCreateView runs again. Without this reset, the old rows would stay and
        // page 1 would be appended after them.
        notifications.clear();
        page = 1;
        isLastPage = false;
        getNotifications();
        return binding.getRoot();
    }

    private void getNotifications() {
        // Set before the request goes out, so scroll events during the call do not request the
        // same page again.
        isLoading = true;
        binding.inboxNotificationProgressBar.setVisibility(View.VISIBLE);
        ServiceGenerator.createService(ApiInterface.class)
                .getNotifications(page, deviceSerial, Constants.AX_API_key, Constants.APP_ID, Constants.PLATFORM_ID)
                .enqueue(new Callback<ArrayList<Notifications>>() {
                    @Override
                    public void onResponse(@NonNull Call<ArrayList<Notifications>> call, @NonNull Response<ArrayList<Notifications>> response) {
                        // Cleared before the binding check. isLoading is not reset in
                        // onCreateView, so a reply dropped here would otherwise block paging for a
                        // later view.
                        isLoading = false;
                        // binding is null after onDestroyView, and getActivity() is null after
                        // detach. Touching views or calling getString then would fail, so the
                        // reply is dropped.
                        if (binding == null || getActivity() == null) {
                            return;
                        }
                        binding.inboxNotificationProgressBar.setVisibility(View.GONE);
                        // Example: page 1 returns 10 rows into an empty list, so start is 0, rows
                        // 0 to 9 are inserted and page becomes 2. If page 2 then returns an empty
                        // list, paging ends.
                        if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                            int start = notifications.size();
                            notifications.addAll(response.body());
                            // Inserting a range, rather than refreshing the whole list, keeps the
                            // scroll position and the rows already shown.
                            adapter.notifyItemRangeInserted(start, response.body().size());
                            page++;
                        } else {
                            // A non-200 code or a missing body also counts as the end, so a server
                            // error stops paging for this view.
                            isLastPage = true;
                            if (notifications.isEmpty()) {
                                // The no-data message appears only when nothing was loaded at all,
                                // not when a later page comes back empty.
                                Utility.displayMessage(getActivity(), getString(R.string.lbl_no_data));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ArrayList<Notifications>> call, @NonNull Throwable t) {
                        // Cleared before returning for the same reason as in onResponse.
                        isLoading = false;
                        if (binding == null || getActivity() == null) {
                            return;
                        }
                        binding.inboxNotificationProgressBar.setVisibility(View.GONE);
                        // A failure does not set isLastPage, so the next time the list reaches the
                        // bottom the same page is requested again.
                        Utility.alertDialog(getActivity(), t.getMessage(), false);
                    }
                });
    }

    private void onNotificationClick(Notifications notification, int position) {
        // The dialog shows the title and the message separated by a blank line. The cast requires
        // the host activity to be an AppCompatActivity.
        new DialogWarning((AppCompatActivity) getActivity(), notification.getTitle() + "\n\n" + notification.getMessage()).show();
        // A null status counts as unread. A row already marked read sends nothing when tapped
        // again.
        if (!STATUS_READ.equals(notification.getStatus())) {
            markRead(notification, position);
        }
    }

    /**
     * Tells the notification server the notification was read.
     */
    private void markRead(Notifications notification, int position) {
        // The status changes locally only after a 200 reply. A failed call leaves the row looking
        // unread, and the next tap tries again.
        ServiceGenerator.createService(ApiInterface.class)
                .getNotificationStatus(deviceSerial, String.valueOf(notification.getId()), Constants.AX_API_key, Constants.APP_ID, Constants.PLATFORM_ID)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (response.code() == 200 && binding != null) {
                            notification.setStatus(STATUS_READ);
                            // position is the one captured at tap time. notifyItemChanged binds
                            // that row again, which applies the faded alpha.
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e("ERROR", " exception response" + t.getMessage());
                    }
                });
    }

    /**
     * Asks the notification server to delete the swiped notification. Its row goes on a 200
     * reply and comes back on any other outcome.
     */
    private void deleteNotification(int position) {
        // The object is kept, not the position. Appended pages or other deletions may move it
        // before the reply arrives, so both callbacks look it up again with indexOf.
        Notifications notification = notifications.get(position);
        ServiceGenerator.createService(ApiInterface.class)
                .deleteNotification(deviceSerial, notification.getId(), Constants.AX_API_key, Constants.APP_ID, Constants.PLATFORM_ID)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (binding == null) {
                            return;
                        }
                        int index = notifications.indexOf(notification);
                        if (response.code() == 200) {
                            notifications.remove(index);
                            adapter.notifyItemRemoved(index);
                        } else {
                            // Binding the row again makes ItemTouchHelper clear the swipe, and the
                            // row shows again in place.
                            adapter.notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e("ERROR", " exception response" + t.getMessage());
                        if (binding != null) {
                            adapter.notifyItemChanged(notifications.indexOf(notification));
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells MainActivity which screen is on top, using this tag. The cast requires the host to
        // be MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentTopFragment("inbox_notification_fragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting binding to null is how the pending callbacks above learn the view is gone. The
        // fragment itself may live on in the back stack without a view.
        binding = null;
    }

    /**
     * An inner class, so it reads the fragment's notifications list directly. Adapter positions
     * are indexes into that list.
     */
    private class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ListItemNotificationListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Notifications notification = notifications.get(position);
            holder.itemBinding.listItemNotificationsListTitle.setText(notification.getTitle());
            holder.itemBinding.listItemNotificationsListMessage.setText(notification.getMessage());
            holder.itemBinding.listItemNotificationsListDate.setText(notification.getDate());
            // Read notifications are shown faded. The row content fades, not the row itself,
            // whose alpha the list's change animation sets.
            holder.itemBinding.viewForeground.setAlpha(STATUS_READ.equals(notification.getStatus()) ? 0.6f : 1f);
            // A new listener is set on every bind. It reads the position at click time rather than
            // using the bound one, so it stays correct after rows above are inserted or removed.
            holder.itemBinding.viewForeground.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the adapter is mid-update, so the
                // click is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onNotificationClick(notifications.get(adapterPosition), adapterPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ListItemNotificationListBinding itemBinding;

            ViewHolder(ListItemNotificationListBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }
}
