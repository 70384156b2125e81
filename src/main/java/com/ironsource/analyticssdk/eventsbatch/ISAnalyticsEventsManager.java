/*
 * Stores events locally and uploads them in batches. log attaches the base block on the caller's
 * thread. A single worker thread then saves the event and, once the stored count reaches the batch
 * size, posts the oldest batch and deletes it only after the server answers 200. A new init
 * response can change the batch size at any time.
 */
package com.ironsource.analyticssdk.eventsbatch;

import android.content.*;
import android.util.*;
import com.ironsource.analyticssdk.*;
import com.ironsource.analyticssdk.model.*;
import com.ironsource.analyticssdkeventsmodule.*;
import org.json.*;
import java.io.*;
import java.util.concurrent.*;

public class ISAnalyticsEventsManager implements ISAnalyticsInitResponseParamsListener {
    private final IEventsDataBaseStorage mStorage;
    private final ISAnalyticsEventBaseDao mEventBaseDao;
    /**
     * One worker thread runs the log tasks one after another, so no other save or delete from this
     * manager runs between reading a batch and deleting it.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private volatile int mBatchSize;

    public ISAnalyticsEventsManager(Context context, IEventsDataBaseStorage storage,
            ISAnalyticsEventBaseDao eventBaseDao, InitResponse initResponse) {
        mStorage = storage;
        mEventBaseDao = eventBaseDao;
        mBatchSize = initResponse.getEventsBatchSize();
    }

    @Override
    public void updateInitResponse(InitResponse initResponse) {
        mBatchSize = initResponse.getEventsBatchSize();
    }

    public void log(EventData eventData) {
        eventData.extend("base", mEventBaseDao.getEventBase());
        mExecutor.execute(() -> {
            mStorage.save(eventData.toJson());
            // Read once so the count check, the read and the delete use the same size even if an
            // init response changes it meanwhile. Example: with size 10, the tenth stored event
            // sends all ten; if that post fails they stay, and the eleventh event sends the ten
            // oldest and leaves one.
            int batchSize = mBatchSize;
            if (mStorage.count() < batchSize) {
                return;
            }
            try {
                JSONArray events = new JSONArray(mStorage.getOldest(batchSize));
                ISAnalyticsUtils.post("/events", new JSONObject().put("events", events));
                mStorage.deleteOldest(batchSize);
            } catch (IOException | JSONException e) {
                // The rows stay stored, so the next logged event tries the upload again.
                Log.d("IronSourceAnalytics", "events not sent: " + e);
            }
        });
    }
}
