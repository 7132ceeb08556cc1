/*
 * Shows a list of series, each with its own notification switch, and sends the chosen series ids
 * to the server. Callers set the master switch and the status listener first. They then call init
 * to create the REST client and bind the master switch, and call showNotifySettings to fetch the
 * series and build the adapter. Row switches write selectedSeriesMap back to preferences as JSON
 * under "selectedSeries". sendNotifySettings reloads that map, joins its keys into catIds and
 * hands them to GlobalMethods.setSelectedSeries, while the master switch decides whether rows can
 * be edited and whether "0" is sent instead of ids.
 */
package brivotor.general.apps.ui.widget.NewSeriesList;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.enums.ApiListEnums;
import brivotor.general.apps.ui.model.apimodel.NewSeries.NewSeries;
import brivotor.general.apps.ui.model.apimodel.NewSeries.NewSeriesModel;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class NewSeriesList extends ListView
{
    /**
     * Reports the outcome of a fetch or save; each callback gets the progress dialog the call
     * created, so the receiver can use or dismiss it.
     */
    public interface onStatusListener {
        void onSuccess(ProgressDialog progressDialog);
        void onError(String error, ProgressDialog progressDialog);
    }
    private onStatusListener onStatusListener;
    ArrayList<NewSeriesModel> seriesList;
    private RestInterface mRestInterface;
    /**
     * Category id to checked flag; rows add an id when checked and remove it when unchecked, so
     * the keys are the series the user turned on. Both network methods reload it from preferences.
     */
    Map<String, Boolean> selectedSeriesMap = new HashMap<>();
    /**
     * Comma-separated id string, rebuilt on every sendNotifySettings call.
     */
    String catIds = "";
    View parentView;
    /**
     * Master switch supplied from outside; when it is off, rows are disabled and
     * sendNotifySettings sends "0".
     */
    SwitchButton switchTumBildirim;
    ListAdapter customAdapter;

    public NewSeriesList(Context context) {
        super(context);
    }

    public NewSeriesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewSeriesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before showNotifySettings because it creates mRestInterface. setSwitchTumBildirim
     * must also be called earlier, or the master switch listener is never attached. Pads 16dp on
     * every side and uses a transparent 15dp divider as row spacing.
     */
    public void init() {
        mRestInterface = ApiClient.getClientApi(getContext()).create(RestInterface.class);
        setPadding(GlobalMethods.dpToPx(getContext(), 16), GlobalMethods.dpToPx(getContext(), 16), GlobalMethods.dpToPx(getContext(), 16), GlobalMethods.dpToPx(getContext(), 16));
        setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        setDividerHeight(GlobalMethods.dpToPx(getContext(), 15));

        if (switchTumBildirim != null) {
            // Saves the master state under "allSeriesNotify" and redraws the rows so getView can
            // enable or disable their switches.
            switchTumBildirim.setOnCheckedChangeListener((view, isChecked) -> {
                Preferences.save(getContext(), "allSeriesNotify", isChecked);
                if (customAdapter != null) {
                    customAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The dialog is created even when show is false, because it is still passed to
     * setSelectedSeries along with the listener.
     */
    public void sendNotifySettings(boolean show, Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(getContext(), 2);
        progressDialog.setMessage("Ayarlar\u0131n\u0131z Kaydediliyor\nL\u00fctfen bekleyiniz..");
        progressDialog.setCancelable(false);

        if (show) {
            progressDialog.show();
        }

        // A null master switch counts as on here, so the stored selection is sent.
        if (switchTumBildirim != null && !switchTumBildirim.isChecked()) {
            catIds = "0";
        } else {
            catIds = "";
            // Reads the selection from preferences, which the adapter rewrites after every toggle,
            // so the ids sent match what was last saved.
            selectedSeriesMap = GlobalMethods.fromJsonSeries(Preferences.getString(getContext(), "selectedSeries", ""), new TypeToken<Map<String, Boolean>>() {}.getType());
            for (Map.Entry<String, Boolean> entry : selectedSeriesMap.entrySet()) {
                catIds += entry.getKey() + ",";
            }
            // Example: keys 12 and 7 give "12,7," (in the map's iteration order), which is trimmed
            // to "12,7". No keys give "", which becomes "0" and has no comma to trim.
            if (catIds.equals("")) {
                catIds = "0";
            }
            if (catIds.contains(",")) {
                catIds = catIds.substring(0, catIds.length() - 1);
            }
        }

        // The stored "isHms" flag is passed through unchanged with the ids.
        GlobalMethods.setSelectedSeries(getContext(), Preferences.getBoolean(getContext(), "isHms", false), catIds, progressDialog, onStatusListener);
    }

    /**
     * Unlike the save dialog, this one can be cancelled by the user.
     */
    public void showNotifySettings(boolean show) {
        ProgressDialog progressNotify = new ProgressDialog(NewSeriesList.this.getContext(), 2);
        progressNotify.setMessage("Bildirim Ayarlar\u0131 Al\u0131n\u0131yor\nL\u00fctfen Bekleyiniz..");
        progressNotify.setCancelable(true);
        if (show) {
            progressNotify.show();
        }
        try {
            // Loaded before the request so that rows built in onComplete show the saved switch
            // states.
            selectedSeriesMap = GlobalMethods.fromJsonSeries(Preferences.getString(NewSeriesList.this.getContext(), "selectedSeries", ""), new TypeToken<Map<String, Boolean>>() {}.getType());
            // The request runs on the io scheduler and its callbacks come back on the main thread,
            // where the list and dialog can be touched.
            mRestInterface.getAllSeriesList(ApiListEnums.LIST_ALL_SERIES.getApi(NewSeriesList.this.getContext()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NewSeries>() {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onNext(NewSeries newSeries) {
                            // seriesList is replaced only when every level of the response is
                            // non-null; otherwise any earlier list is kept.
                            if (newSeries.getData() != null && newSeries.getData().getDizilist() != null && newSeries.getData().getDizilist().getResponse() != null) {
                                seriesList = newSeries.getData().getDizilist().getResponse();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressNotify != null && progressNotify.isShowing()) {
                                progressNotify.dismiss();
                            }
                            // The listener is told only when the throwable carries a message;
                            // otherwise the dialog just closes.
                            if (e != null) {
                                if (e.getMessage() != null) {
                                    if (onStatusListener != null) {
                                        onStatusListener.onError(e.getMessage(), progressNotify);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (progressNotify != null && progressNotify.isShowing()) {
                                progressNotify.dismiss();
                            }
                            // A null seriesList leaves the current adapter in place, but onSuccess
                            // is still called.
                            if (seriesList != null) {
                                customAdapter = new ListAdapter(getContext(), R.layout.item_dizi_list, seriesList);
                                setAdapter(customAdapter);
                            }
                            if (onStatusListener != null) {
                                onStatusListener.onSuccess(progressNotify);
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception thrown while setting up the request, such as a call before init
            // leaving mRestInterface null, lands here and only closes the dialog.
            if (progressNotify.isShowing()) {
                progressNotify.dismiss();
            }
        }
    }

    public void setParentView(View parent) {
        this.parentView = parent;
    }

    /**
     * Binds each NewSeriesModel to a row with a name and a switch, reading and writing the outer
     * selectedSeriesMap directly.
     */
    public class ListAdapter extends ArrayAdapter<NewSeriesModel> {
        LayoutInflater inflater;
        List<NewSeriesModel> seriesItems;

        public ListAdapter(Context context, int resourceId, List<NewSeriesModel> objects) {
            super(context, resourceId, objects);
            this.seriesItems = objects;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return seriesItems.size();
        }

        @Override
        public NewSeriesModel getItem(int position) {
            return seriesItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on each call, so every switch starts without a listener from
            // an earlier binding.
            view = inflater.inflate(R.layout.item_dizi_list, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvDiziAdi = view.findViewById(R.id.tvDiziAdi);
            viewHolder.switchDizi = view.findViewById(R.id.switchDizi);
            view.setTag(viewHolder);

            try {
                // Rows with a null item or an empty display name get no text and an unchecked
                // switch.
                if (seriesItems.get(position) != null && seriesItems.get(position).getDisplayName() != null && !seriesItems.get(position).getDisplayName().equals("")) {
                    viewHolder.tvDiziAdi.setText(seriesItems.get(position).getDisplayName());

                    // The switch shows the map's value for the item's category id, or off when the
                    // id is absent or the map is empty.
                    if (selectedSeriesMap.size() == 0) {
                        viewHolder.switchDizi.setChecked(false);
                    } else {
                        if (selectedSeriesMap.containsKey(seriesItems.get(position).getCategoryId())) {
                            viewHolder.switchDizi.setChecked(selectedSeriesMap.get(seriesItems.get(position).getCategoryId()));
                        } else {
                            viewHolder.switchDizi.setChecked(false);
                        }
                    }

                    // The checked state is set before the listener is attached, so restoring it
                    // does not write back to preferences.
                    if (switchTumBildirim != null && !switchTumBildirim.isChecked()) {
                        viewHolder.switchDizi.setEnabled(false);
                    } else {
                        viewHolder.switchDizi.setEnabled(true);
                        // Checking stores true for the id and unchecking removes it; the whole map
                        // is then saved as JSON, for example {"12":true}.
                        viewHolder.switchDizi.setOnCheckedChangeListener((view1, isChecked) -> {
                            if (isChecked) {
                                selectedSeriesMap.put(seriesItems.get(position).getCategoryId(), isChecked);
                            } else if (selectedSeriesMap.size() > 0) {
                                selectedSeriesMap.remove(seriesItems.get(position).getCategoryId());
                            }
                            Preferences.save(getContext(), "selectedSeries", new Gson().toJson(selectedSeriesMap));
                        });
                    }
                } else {
                    viewHolder.switchDizi.setChecked(false);
                }
            } catch (Exception e) {
                // Any failure while binding leaves the row with an unchecked switch.
                e.printStackTrace();
                viewHolder.switchDizi.setChecked(false);
            }
            return view;
        }

        public class ViewHolder {
            TextView tvDiziAdi;
            SwitchButton switchDizi;
        }
    }

    public void setOnStatusListener(onStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }

    /**
     * Call before init, which wires the master switch listener only if this field is already set.
     */
    public void setSwitchTumBildirim(SwitchButton switchTumBildirim) {
        this.switchTumBildirim = switchTumBildirim;
    }
}
