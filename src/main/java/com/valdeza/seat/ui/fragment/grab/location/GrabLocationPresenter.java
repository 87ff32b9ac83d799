/*
 * Loads the grab-location screen's data: onAction builds one request and starts four ApiClient
 * calls, each with its own ResultHandler that writes back into this presenter. The appliers fill
 * the three option lists, and every callback uses the shared view for options, errors and the
 * loading state.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import com.valdeza.seat.model.grab.dto.FromLocationResponse;
import com.valdeza.seat.model.grab.dto.KTListRequest;
import com.valdeza.seat.model.grab.dto.KTListResponse;
import com.valdeza.seat.model.grab.dto.TestTimeRequest;
import com.valdeza.seat.model.grab.dto.TestTimeResponse;
import com.valdeza.seat.model.grab.dto.ToLocationResponse;
import com.valdeza.seat.util.ApiClient;

import java.util.List;

public class GrabLocationPresenter implements GrabLocationContract.Presenter {
    GrabLocationContract.View2 view;
    /**
     * Each of these lists is replaced wholesale by its applier after a successful response, and
     * stays null until then.
     */
    List<String> testTimes;
    List<String> toLocations;
    List<String> fromLocations;

    public GrabLocationPresenter(GrabLocationContract.View2 grabFilterView) {
        this.view = grabFilterView;
        // The view field is assigned before onResult, so the view can use the presenter as soon as
        // it receives it.
        grabFilterView.onResult(this);
    }

    public void loadTestTime(TestTimeRequest request){
        ApiClient.getInstance().requestQkt("basTestTime", request, new TestTimeCallback(this), TestTimeResponse.class);
    }

    public void loadToLocation(TestTimeRequest request){
        ApiClient.getInstance().requestQkt("toLocation", request, new ToLocationCallback(this), ToLocationResponse.class);
    }

    public void loadFromLocation(TestTimeRequest request){
        ApiClient.getInstance().requestQkt("fromLocation", request, new FromLocationCallback(this), FromLocationResponse.class);
    }

    public void loadKtList(){
        // Unlike the three option loads, this one reads its request from the view at call time.
        KTListRequest request = view.getQueryRequest();
        ApiClient.getInstance().requestQkt("ktList", request, new KtListCallback(this), KTListResponse.class);
    }

    @Override
    public void onAction() {
        TestTimeRequest request = new TestTimeRequest();
        request.timeUpdate = "1900-01-01";
        request.testType = 101002;
        loadTestTime(request);
        loadToLocation(request);
        loadFromLocation(request);
        loadKtList();
    }
}
