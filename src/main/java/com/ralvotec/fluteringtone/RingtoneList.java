/*
 * Shows a two-column grid with one cell per entry of generalData.list, labelled "Flute 1", "Flute
 * 2" and so on, and opens Flute_Ringtone with the tapped index once storage and audio-recording
 * permissions are granted. onCreate requests the permissions. A tap made without them stores
 * ClickedPos and isFromClicked, and onRequestPermissionsResult reads that pair to launch the
 * player after the grant. The banner setup matches the player screen, a Facebook banner with an
 * AdMob fallback, and a load of either one raises the grid's bottom margin so the last row stays
 * above the banner. GridSpacingItemDecoration spaces the cells evenly.
 */
package com.ralvotec.fluteringtone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.ralvotec.fluteringtone.utils.GeneralData;

public class RingtoneList extends AppCompatActivity {

    GeneralData generalData = GeneralData.getInstance();
    AdView BannerFacebook;
    LinearLayout adViewFacebook;

    private RecyclerView recycleview;
    /**
     * The order matters, because onRequestPermissionsResult checks the rationale for entries 0, 1
     * and 2 by index.
     */
    String PERMISSIONS[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Request code sent with every request; onRequestPermissionsResult does not compare it.
     */
    int PERMISSION_ALL = 3;

    /**
     * Stores the tapped index across the permission dialog so the grant callback can open that
     * item.
     */
    private int ClickedPos = 0;
    /**
     * Set only when a tap had to request permissions, and cleared once the player is launched for
     * it.
     */
    private boolean isFromClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtone_list);

        // Below API 23 hasPermissions returns true, so no request is made.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        SetRecyclerView();
        SetupFacebookBanner();
        StartActivity.showInterstitialFB();
    }

    private void SetupFacebookBanner() {
        adViewFacebook = findViewById(R.id.banner_fb);
        BannerFacebook = new AdView(this, getResources().getString(R.string.fbBanner), AdSize.BANNER_HEIGHT_50);
        adViewFacebook.addView(BannerFacebook);

        AdSettings.addTestDevice("84d8b55e-8095-4b4d-b35c-3b37ffe510fc");
        BannerFacebook.loadAd();

        BannerFacebook.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                LoadAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ConstraintLayout.LayoutParams recycler = (ConstraintLayout.LayoutParams) recycleview.getLayoutParams();
                // The bottom margin is the scaled banner height plus a scaled 5, which keeps the
                // last grid row from sitting under the banner.
                recycler.bottomMargin = generalData.getHeight(BannerFacebook.getHeight()) + generalData.getHeight(5);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    private void LoadAdmobBanner() {
        com.google.android.gms.ads.AdView BannerAdmob = new com.google.android.gms.ads.AdView(this);
        BannerAdmob.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        BannerAdmob.setAdUnitId(getResources().getString(R.string.banner_admob));
        BannerAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ConstraintLayout.LayoutParams recycler = (ConstraintLayout.LayoutParams) recycleview.getLayoutParams();
                // Uses AdMob's fixed BANNER height in pixels for this context, plus the same
                // scaled 5 gap.
                recycler.bottomMargin = com.google.android.gms.ads.AdSize.BANNER.getHeightInPixels(RingtoneList.this) + generalData.getHeight(5);
            }
        });
        BannerAdmob.loadAd(new AdRequest.Builder().addTestDevice("6BEEC28B9390FAFE489624EEEFE2672E").build());
        adViewFacebook.addView(BannerAdmob);
    }

    /**
     * Returns true below API 23 or when context or permissions is null; otherwise it returns false
     * at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The player opens only once all permissions are granted. The first denied entry triggers
        // one re-request or the settings toast while some permission is still missing.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (isFromClicked && hasPermissions(this, PERMISSIONS)) {
                    // open the player only once per click, not once per granted permission
                    isFromClicked = false;
                    Intent intent = new Intent(RingtoneList.this, Flute_Ringtone.class);
                    intent.putExtra("position", ClickedPos);
                    startActivity(intent);
                }
            } else if (!hasPermissions(this, PERMISSIONS)) {

                // When no permission would show a rationale, for example after "don't ask again",
                // only the settings toast appears; otherwise all three are requested again. For
                // results of granted, denied and granted, the loop reaches this branch at i = 1.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[0]) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[1]) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[2])) {

                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();

                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
                }
                // Stops after the first denial, so each callback makes at most one re-request or
                // toast.
                break;
            }
        }
    }

    private void SetRecyclerView() {
        recycleview = findViewById(R.id.recycleview);
        RecyclerView.LayoutManager layoutmanager = new GridLayoutManager(getApplicationContext(), 2);
        // Two columns with a scaled spacing of 50 and outer edges included.
        recycleview.addItemDecoration(new GridSpacingItemDecoration(2, generalData.getWidth(50), true));
        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.setLayoutManager(layoutmanager);
        // The adapter holds the generalData.list array itself, so the item count follows its
        // length.
        RecyclerView.Adapter rcAdapter = new DataAdapter(generalData.list);
        recycleview.setAdapter(rcAdapter);
    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Column comes from the adapter position, so for two columns the even positions are on
            // the left and the odd ones on the right.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 2 columns and a spacing of 50, column 0 gets left 50 and right 25, and
                // column 1 gets left 25 and right 50. Every outer edge and the inner gap therefore
                // come to 50 (25 + 25).
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top inset. Since every row gets a bottom inset, the
                // gap between rows equals the spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same case gives column 0 left 0 and right 25, and column 1
                // left 25 and right 0, so only the inner gap of 50 remains.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // The space goes above every row after the first, so nothing is added at the top
                // or bottom of the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    private class DataAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private final int[] datalist;

        public DataAdapter(int[] listdata) {
            this.datalist = listdata;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.custom_layout, parent, false);
            return new MyViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The label is one-based, so position 0 shows "Flute 1", matching the saved file name
            // in Flute_Ringtone.
            holder.num_txt.setText("Flute " + (position + 1));
            // COMPLEX_UNIT_PX takes the value from generalData.getWidth as raw pixels.
            holder.num_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, generalData.getWidth(28));

            ConstraintLayout.LayoutParams image_param = (ConstraintLayout.LayoutParams) holder.image.getLayoutParams();
            image_param.height = generalData.getWidth(200);
            image_param.width = generalData.getWidth(230);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored before the check, so if permissions are still missing, a later grant
                    // opens this same item.
                    ClickedPos = position;
                    if (hasPermissions(RingtoneList.this, PERMISSIONS)) {
                        Intent intent = new Intent(RingtoneList.this, Flute_Ringtone.class);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } else {
                        // Lets onRequestPermissionsResult know that a grant should launch the
                        // player rather than only finish the request.
                        isFromClicked = true;
                        ActivityCompat.requestPermissions(RingtoneList.this, PERMISSIONS, PERMISSION_ALL);
                    }
                }
            });
            System.out.println("datalist.length : " + datalist.length);
        }

        @Override
        public int getItemCount() {
            return datalist.length;
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ConstraintLayout main_layout;
        TextView num_txt;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            num_txt = itemView.findViewById(R.id.num_txt);
            main_layout = itemView.findViewById(R.id.main_layout);
            // The horizontal and vertical padding are scaled separately, 20 and 8, through
            // generalData.getWidth.
            main_layout.setPadding(generalData.getWidth(20), generalData.getWidth(8), generalData.getWidth(20), generalData.getWidth(8));
        }
    }


}
