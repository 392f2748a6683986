package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevio.beiwomimi.entity.response.SecretList;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

/**
 * Feed list. It refreshes on pull, on the empty-state button and on onStrings while empty, loads
 * more near the end, and copies counters back from the detail screen. A sequence of -1 shows one
 * title and any other value the other; the sequence is sent with every list request.
 */
public final class SecretListFragment extends Fragment implements PullRefreshable, StringsListener {
    BaseAdapter adapter;
    JazzyListView listView;
    Activity activity;
    List<SecretList> secrets;
    int page;
    int clickedPosition;
    /**
     * Stays -1 when the fragment has no arguments.
     */
    int sequence = -1;
    boolean hasNext;
    boolean loadingMore;
    long firstTimestamp;
    PullToRefreshLayout refreshLayout;
    private View emptyRefreshButton;
    private TextView titleText;

    public static SecretListFragment newInstance(int paramInt) {
        SecretListFragment localSecretListFragment = new SecretListFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt("sequence", paramInt);
        localSecretListFragment.setArguments(localBundle);
        return localSecretListFragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        Bundle localBundle = getArguments();
        if (localBundle != null) {
            this.sequence = localBundle.getInt("sequence");
        }
        this.secrets = new ArrayList<>();
        // The adapter keeps this same list. The callbacks change it in place and then notify, so
        // it must not be reassigned.
        this.adapter = new SecretListAdapter(this.activity, this.secrets);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(com.telbevio.beiwomimi.R.layout.secret_layout, container, false);
        this.listView = ((JazzyListView) view.findViewById(com.telbevio.beiwomimi.R.id.lv_));
        this.emptyRefreshButton = view.findViewById(com.telbevio.beiwomimi.R.id.btn_refresh);
        this.titleText = ((TextView) view.findViewById(com.telbevio.beiwomimi.R.id.tv_title));
        this.titleText.setText(this.sequence == -1 ? "干货" : "嫩草");
        this.refreshLayout = ((PullToRefreshLayout) view.findViewById(com.telbevio.beiwomimi.R.id.ptr_layout));
        PullToRefreshAttacher localPullToRefreshAttacher = AttacherFactory.from(this.activity);
        localPullToRefreshAttacher.listener = this;
        localPullToRefreshAttacher.setup(this.refreshLayout);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new SecretListItemClickListener(this));
        this.emptyRefreshButton.setOnClickListener(new SecretListRefreshClickListener(this));
        this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public final void onStrings(String... paramVarArgs) {
        // Loads only when nothing is shown, so repeated calls never reset a filled list.
        if (this.secrets.isEmpty()) {
            this.refreshLayout.setRefreshing(true);
            new SecretListRefreshCallback(this, (byte) 0).refresh();
        }
    }

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // -1 is Activity.RESULT_OK. 10008 is the request code used when
        // SecretListItemClickListener opens the detail screen.
        if (paramInt2 == -1) {
            switch (paramInt1) {
                case 10008:
                    long l = paramIntent.getLongExtra("SecretId", 0L);
                    // Any exception, such as a null intent or a position no longer in the list, is
                    // swallowed and the list is left unchanged.
                    try {
                        // Copy the counters back from the detail screen, to the clicked item or else the one with the same id
                        SecretList localSecretList1 = this.secrets.get(this.clickedPosition);
                        if (localSecretList1.getSecretId().longValue() == l) {
                            localSecretList1.setCommentNum(paramIntent.getLongExtra("CommentNum", 0L));
                            localSecretList1.setLikeNum(paramIntent.getLongExtra("LikeNum", 0L));
                            localSecretList1.setUnlikeNum(paramIntent.getLongExtra("UnlikeNum", 0L));
                            localSecretList1.setHadLike(paramIntent.getIntExtra("HadLike", -1));
                        } else {
                            Iterator<SecretList> localIterator = this.secrets.iterator();
                            while (localIterator.hasNext()) {
                                SecretList localSecretList2 = localIterator.next();
                                if (localSecretList2.getSecretId().longValue() == l) {
                                    localSecretList2.setCommentNum(paramIntent.getLongExtra("CommentNum", 0L));
                                    localSecretList2.setLikeNum(paramIntent.getLongExtra("LikeNum", 0L));
                                    localSecretList2.setUnlikeNum(paramIntent.getLongExtra("UnlikeNum", 0L));
                                    localSecretList2.setHadLike(paramIntent.getIntExtra("HadLike", -1));
                                    // Only the first item with that id is updated.
                                    break;
                                }
                            }
                        }
                        this.adapter.notifyDataSetChanged();
                    } catch (Exception localException) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onRefresh() {
        // A pull always reloads from page 1.
        new SecretListRefreshCallback(this, (byte) 0).refresh();
    }
}
