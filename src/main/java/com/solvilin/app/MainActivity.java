/*
 * Shows an AR preview of one model: after checking that the device supports Sceneform, it builds a
 * fullscreen layout, loads the model asynchronously from the URI in the intent's PATH extra, and
 * places it when the user taps a detected plane. Each tap detaches the previous anchor and moves
 * the one reused TransformableNode under a new anchor node, which becomes myanchornode. Size
 * presets and the seek bar scale that anchor node, the rotate buttons turn the model node about y,
 * and the move button shifts the anchor node along the heading that getHeading reads from the
 * node's rotation. The handlers share renderable, mytranode, myanchornode and myangle, so the
 * model controls act on a placement only after a first tap has set them. Colour and size panels
 * are toggled by boolean flags, and opening one panel hides the other's header.
 */
package com.solvilin.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ar.core.Anchor;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.ar.sceneform.ux.TransformableNode;
import com.solvilin.app.activities.Details;
import com.solvilin.app.adapters.ProductColorHorizontalAdapter;
import com.solvilin.app.utilities.Helpers;
import com.solvilin.app.utilities.IranSansTextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Running sums of the x and z offsets that forward has applied since the last plane tap, which
     * resets both to zero.
     */
    private float distance_z;
    private float distance_x;
    private float x = 0;
    private float y = 0;
    private float z = 0;
    private static final String TAG = MainActivity.class.getSimpleName();
    private static final double MIN_OPENGL_VERSION = 3.0;
    private ArFragment arFragment;
    private HitResult myhit;
    /**
     * The single model node, created on the first tap and reparented under each later anchor; it
     * stays null until then, and the rotate, move and spinner handlers test for that null.
     */
    TransformableNode mytranode = null;
    /**
     * Anchor node of the current placement; the size presets and seek bar rescale it and forward
     * moves it.
     */
    private AnchorNode myanchornode;
    /**
     * Last chosen size factor; a preset scales the node on each axis by this value divided by 70.
     */
    private float mySize = 1;
    /**
     * Distance moved per forward call, in Sceneform scene units, which are metres.
     */
    private float mytravel = 0.01f;
    private SeekBar sb_size;
    private Spinner spn_model;
    /**
     * Heading in radians about the y axis, as returned by getHeading; each tap sets it to 0 to
     * match the reset rotation.
     */
    private float myangle = 0;
    /**
     * Four raw resource ids, all the same; here only the array's length is read, to size
     * renderable_models.
     */
    int [] sfb_source = {R.raw.untitled3, R.raw.untitled3,R.raw.untitled3, R.raw.untitled3 };

    RelativeLayout details_color;

    private String FILE_NAME_AR = "";

    /**
     * Labels for the model spinner, one per entry of sfb_source.
     */
    String [] arr_models = {"Carpet" , "Carpet" , "Carpet" , "Carpet" };

    private ModelRenderable[] renderable_models = new ModelRenderable[sfb_source.length];
    boolean isShowColor = false;
    boolean isShowSize = false;

    RecyclerView details_colors_recyclerview;
    ProductColorHorizontalAdapter productColorHorizontalAdapter;

    int sizeId = 0;
    int colorId = 0;

    Helpers helpers;

    RelativeLayout main_notice_1;

    /**
     * Set once by the load callback in onCreate and read by both the tap listener and the spinner
     * handler.
     */
    ModelRenderable renderable;


    RelativeLayout details_content_color;

    RelativeLayout rel_details_size;

    RelativeLayout rel_details_size_12;
    RelativeLayout rel_details_size_9;
    RelativeLayout rel_details_size_6;
    RelativeLayout rel_details_size_1_15;
    RelativeLayout rel_details_size_15_225;
    RelativeLayout rel_details_size_12_18;
    RelativeLayout rel_details_size_50_70;

    RelativeLayout parent_sizes;

    LinearLayout details_holder_sizes;

    List<View> listTextSizes;

    LinearLayout lin_parent_sizes_1;
    LinearLayout lin_parent_sizes_2;

    IranSansTextView txt_title_sizes;

    View ic_size_down;
    View ic_size_up;

    /**
     * Whether the two rows of size options are expanded; the three toggle listeners flip it
     * together with the views' visibility.
     */
    Boolean is_show_sizes = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // On an unsupported device the helper has already called finish, so returning here skips
        // all view lookup and AR setup.
        if (!checkIsSupportedDeviceOrFinish(this)) {
            return;
        }

        try
        {
            // getSupportActionBar returns null when the theme has no action bar; the catch turns
            // that case into a no-op.
            this.getSupportActionBar().hide();
        }
        catch (NullPointerException e){}

        setContentView(R.layout.activity_main);
        helpers = new Helpers();


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        arFragment = (ArFragment) getSupportFragmentManager().findFragmentById(R.id.ux_fragment);

        // Read from the launching intent for logging; the model itself is loaded from the separate
        // PATH extra further down.
        FILE_NAME_AR = getIntent().getStringExtra("FILE_NAME_AR");

        Log.e("FILE_NAME_AR",FILE_NAME_AR);

        Button rotate_left = findViewById(R.id.r_left);
        Button rotate_right= findViewById(R.id.r_right);
        Button accelerate = findViewById(R.id.accelerate);
        spn_model = findViewById(R.id.spn_model);
        sb_size = findViewById(R.id.sb_size);

        final List<AnchorNode> anchorNodes = new ArrayList<>();

        details_holder_sizes = findViewById(R.id.details_holder_sizes);


        // Kept disabled until the first tap places a model, because its listener rescales
        // myanchornode without a null check.
        sb_size.setEnabled(false);


        // Make the spinner's dropdown popup non-modal
        try {
            // Reads the Spinner's private popup field by reflection; in dropdown mode it holds a
            // ListPopupWindow, and making that non-modal stops the open list from taking all touch
            // input. If the field does not exist the error is only printed and setup continues.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);


            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spn_model);

            popupWindow.setModal(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The colour strip is built only when the static colour list from Details has more than
        // one entry; with zero or one entries the recycler view gets no layout manager or adapter.
        if(Details.onlyColors.size() > 1)
        {
            details_colors_recyclerview = findViewById(R.id.details_colors_recyclerview);
            LinearLayoutManager colorLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
            details_colors_recyclerview.setLayoutManager(colorLayoutManager);

            productColorHorizontalAdapter = new ProductColorHorizontalAdapter(MainActivity.this, Details.onlyColors);
            details_colors_recyclerview.setAdapter(productColorHorizontalAdapter);
        }


        details_color = findViewById(R.id.details_color);

        details_content_color = findViewById(R.id.details_content_color);

        main_notice_1 = findViewById(R.id.main_notice_1);

        rel_details_size_12 = findViewById(R.id.rel_details_size_12);
        rel_details_size_9 = findViewById(R.id.rel_details_size_9);
        rel_details_size_6 = findViewById(R.id.rel_details_size_6);
        rel_details_size_1_15 = findViewById(R.id.rel_details_size_1_15);
        rel_details_size_15_225 = findViewById(R.id.rel_details_size_15_225);
        rel_details_size_12_18 = findViewById(R.id.rel_details_size_12_18);
        rel_details_size_50_70 = findViewById(R.id.rel_details_size_50_70);

        lin_parent_sizes_1 = findViewById(R.id.lin_parent_sizes_1);
        lin_parent_sizes_2 = findViewById(R.id.lin_parent_sizes_2);

        txt_title_sizes = findViewById(R.id.txt_title_sizes);

        ic_size_down = findViewById(R.id.ic_size_down);
        ic_size_up = findViewById(R.id.ic_size_up);

        // The up icon, the down icon and the title share one toggle: expanding shows both size
        // rows and swaps the down icon for the up icon, collapsing reverses that.
        ic_size_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!is_show_sizes)
                {
                    lin_parent_sizes_1.setVisibility(View.VISIBLE);
                    lin_parent_sizes_2.setVisibility(View.VISIBLE);
                    ic_size_down.setVisibility(View.GONE);
                    ic_size_up.setVisibility(View.VISIBLE);
                    is_show_sizes = true;
                }else {
                    lin_parent_sizes_1.setVisibility(View.GONE);
                    lin_parent_sizes_2.setVisibility(View.GONE);
                    ic_size_down.setVisibility(View.VISIBLE);
                    ic_size_up.setVisibility(View.GONE);
                    is_show_sizes = false;
                }
            }
        });


        // Same toggle as the up icon, so tapping either icon or the title gives the same result
        // for a given state.
        ic_size_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!is_show_sizes)
                {
                    lin_parent_sizes_1.setVisibility(View.VISIBLE);
                    lin_parent_sizes_2.setVisibility(View.VISIBLE);
                    ic_size_down.setVisibility(View.GONE);
                    ic_size_up.setVisibility(View.VISIBLE);
                    is_show_sizes = true;
                }else {
                    lin_parent_sizes_1.setVisibility(View.GONE);
                    lin_parent_sizes_2.setVisibility(View.GONE);
                    ic_size_down.setVisibility(View.VISIBLE);
                    ic_size_up.setVisibility(View.GONE);
                    is_show_sizes = false;
                }
            }
        });

        txt_title_sizes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!is_show_sizes)
                {
                    lin_parent_sizes_1.setVisibility(View.VISIBLE);
                    lin_parent_sizes_2.setVisibility(View.VISIBLE);
                    ic_size_down.setVisibility(View.GONE);
                    ic_size_up.setVisibility(View.VISIBLE);
                    is_show_sizes = true;
                }else {
                    lin_parent_sizes_1.setVisibility(View.GONE);
                    lin_parent_sizes_2.setVisibility(View.GONE);
                    ic_size_down.setVisibility(View.VISIBLE);
                    ic_size_up.setVisibility(View.GONE);
                    is_show_sizes = false;
                }
            }
        });

        IranSansTextView main_notice_1_skip = findViewById(R.id.main_notice_1_skip);
        // The first notice stays hidden whenever getData returns a value for MAIN_SKIP_1; the skip
        // handler below writes that same key.
        if(helpers.getData("MAIN_SKIP_1" , MainActivity.this) != null)
        {
            main_notice_1.setVisibility(View.GONE);
        }

        main_notice_1_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main_notice_1.setVisibility(View.GONE);
                helpers.setData("MAIN_SKIP_1" , "1", MainActivity.this);
            }
        });

        // Each preset sets mySize and, if a model has been placed, scales its anchor node
        // uniformly by mySize/70; for example 2.7 gives about 0.0386 on every axis. Before the
        // first tap only mySize changes.
        rel_details_size_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySize  =  2.7f;
                if (myanchornode != null)
                    myanchornode.setLocalScale(new Vector3((mySize/70),(mySize/70),(mySize/70)));
            }
        });
        rel_details_size_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySize  =  2.5f;
                if (myanchornode != null)
                    myanchornode.setLocalScale(new Vector3((mySize/70),(mySize/70),(mySize/70)));
            }
        });
        rel_details_size_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySize  =  2f;
                if (myanchornode != null)
                    myanchornode.setLocalScale(new Vector3((mySize/70),(mySize/70),(mySize/70)));
            }
        });
        rel_details_size_1_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySize  =  0.8f;
                if (myanchornode != null)
                    myanchornode.setLocalScale(new Vector3((mySize/70),(mySize/70),(mySize/70)));
            }
        });
        rel_details_size_15_225.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySize  =  1.2f;
                if (myanchornode != null)
                    myanchornode.setLocalScale(new Vector3((mySize/70),(mySize/70),(mySize/70)));
            }
        });
        rel_details_size_12_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySize  =  1f;
                if (myanchornode != null)
                    myanchornode.setLocalScale(new Vector3((mySize/70),(mySize/70),(mySize/70)));
            }
        });
        rel_details_size_50_70.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySize  =  0.4f;
                if (myanchornode != null)
                    myanchornode.setLocalScale(new Vector3((mySize/70),(mySize/70),(mySize/70)));
            }
        });

        // The colour and size headers exclude each other: opening the colour panel hides the size
        // header and closing it shows the header again. rel_details_size is looked up a few lines
        // below, which is in time because this listener can only run after onCreate returns.
        details_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowColor)
                {
                    details_content_color.setVisibility(View.GONE);
                    isShowColor = false;

                    rel_details_size.setVisibility(View.VISIBLE);

                }else
                {
                    details_content_color.setVisibility(View.VISIBLE);
                    isShowColor = true;

                    rel_details_size.setVisibility(View.GONE);
                }
            }
        });

        rel_details_size = findViewById(R.id.rel_details_size);
        parent_sizes = findViewById(R.id.parent_sizes);

        // Mirror of the colour toggle: opening the size panel hides the colour header.
        rel_details_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowSize)
                {
                    parent_sizes.setVisibility(View.GONE);
                    isShowSize = false;

                    details_color.setVisibility(View.VISIBLE);
                }else
                {
                    parent_sizes.setVisibility(View.VISIBLE);
                    isShowSize = true;

                    details_color.setVisibility(View.GONE);
                }
            }
        });

        sb_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The scale divides the progress by 4 in integer arithmetic and then by 70:
                // progress 8 gives va 2 and a scale of about 0.0286. mySize receives the raw
                // progress.
                mySize = i;
                float va = i/4;
                Log.e("progress","pro:" + i);
                myanchornode.setLocalScale(new Vector3((va/70),(va/70),(va/70)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each touch event, including every move while the button is held, calls forward once, so
        // holding and sliding a finger keeps moving the model. On ACTION_DOWN the heading is first
        // refreshed from the node's current rotation. Returning true consumes the whole gesture.
        accelerate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.e("devlog","devlog1");
                if(mytranode!=null)
                {

                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN )
                    {
                        myangle = getHeading(mytranode.getLocalRotation());
                    }
                    if(  motionEvent.getAction() == MotionEvent.ACTION_UP ) {
                    }

                    forward(myanchornode);

                }
                return true;
            }
        });
        rotate_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(mytranode!=null)
                {
                    // Multiplying by a 1 degree turn about +y on the right rotates the model in
                    // its own frame; each touch event, moves included, adds another degree.
                    // myangle is then re-read so that forward follows the new facing.
                    Quaternion draft = mytranode.getLocalRotation();
                    Quaternion new_draft = Quaternion.axisAngle(new Vector3(0f, 1f, 0f), 1f);
                    mytranode.setLocalRotation(Quaternion.multiply(draft,new_draft));
                    myangle = getHeading(mytranode.getLocalRotation());
                }
                return true;
            }
        });
        rotate_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(mytranode!=null)
                {
                    myangle = myangle + mytravel;
                    Quaternion draft = mytranode.getLocalRotation();
                    // Same as the left button but with -1 degree, so it turns the other way.
                    Quaternion new_draft = Quaternion.axisAngle(new Vector3(0f, 1f, 0f), -1f);
                    mytranode.setLocalRotation(Quaternion.multiply(draft,new_draft));
                    myangle = getHeading(mytranode.getLocalRotation());
                }
                return true;
            }
        });

        Log.e("paaaath",Environment.getExternalStorageDirectory() + "/download1" + File.separator + FILE_NAME_AR);

        try {

            // A local variable that shadows the field: the model URI comes from the PATH extra,
            // not from FILE_NAME_AR. Exceptions raised while building the request land in the
            // catch below, while failures of the load itself go to exceptionally.
            String FILE_NAME_AR = getIntent().getStringExtra("PATH");

            Log.e("__path",FILE_NAME_AR);

            // Loading is asynchronous, so renderable stays null until the future completes. Taps
            // made before then are ignored by the null check in the tap listener. If loading
            // fails, a log entry is written and the user is told.
            ModelRenderable.builder()
                    .setSource(MainActivity.this, Uri.parse(FILE_NAME_AR))
                    .build().thenAccept(modelRenderable -> {
                renderable = modelRenderable;
            }).exceptionally(throwable -> {
                Log.e("error", "Unable to load andy renderable");
                Toast.makeText(MainActivity.this, "Unable to load the carpet model", Toast.LENGTH_LONG).show();
                return null;
            });

        }catch (Exception ex)
        {
            Log.e("eeee", "" + ex.getMessage());
            Toast.makeText(MainActivity.this, "Unable to load the carpet model", Toast.LENGTH_LONG).show();
        }

        // Runs for each tap on a detected plane. Because each tap detaches the previous anchor and
        // reuses one TransformableNode, at most one model is in the scene at a time.
        arFragment.setOnTapArPlaneListener(
                (HitResult myhit, Plane plane, MotionEvent motionEvent) -> {
                    Log.e("devlog","devlog");

                    if ( renderable == null) {
                        return;
                    }

                    // The earlier placement's anchor stops being tracked, and its node leaves the
                    // scene and the list.
                    if (myanchornode != null) {
                        myanchornode.getAnchor().detach();
                        myanchornode.setParent(null);
                        anchorNodes.remove(myanchornode);
                    }

                    // Movement sums and heading start again from zero because the new placement
                    // begins with an identity rotation.
                    distance_x = 0f;
                    distance_z = 0f;
                    myangle = 0f;

                    this.myhit = myhit;

                    // The anchor pose is the hit pose followed by a translation in the hit pose's
                    // own frame: 1 unit down along its y axis and 2 units along its -z axis.
                    Anchor myanchor = myhit.getTrackable().createAnchor(myhit.getHitPose()
                            .compose(Pose.makeTranslation(0, -1f, -2f)));
                    AnchorNode anchorNode = new AnchorNode(myanchor);
                    anchorNode.setParent(arFragment.getArSceneView().getScene());
                    // The newest anchor node becomes myanchornode, which the size controls act on.
                    anchorNodes.add(anchorNode);
                    sb_size.setEnabled(true);
                    myanchornode = anchorNode;

                    // The first tap creates the node in the fragment's transformation system,
                    // which lets the user drag, scale and rotate it by gesture; later taps move
                    // the same node under the new anchor.
                    TransformableNode tranode = mytranode == null ? new TransformableNode(arFragment.getTransformationSystem()):mytranode;
                    tranode.setParent(anchorNode);

                    tranode.setRenderable(this.renderable);

                    // Selecting it makes it the node that the transformation system's gestures act
                    // on; the rotation reset that follows keeps it consistent with myangle being
                    // 0.
                    tranode.select();
                    mytranode = tranode;
                    mytranode.setLocalRotation(new Quaternion(0f,0f,0f,1f));
                });


        // Four labels, all the same; picking any of them re-applies the single loaded renderable
        // to the placed node.
        ArrayAdapter spnAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item , arr_models);
        spn_model.setAdapter(spnAdapter);

        spn_model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                if(mytranode!=null)
                {
                    mytranode.setRenderable(renderable);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    void ascend(AnchorNode parentNode, float angle, float distance, float mysize ) {}

    // Heading 0 faces -z (Sceneform's forward), so heading myangle faces (-sin, 0, -cos): each call
    // moves the node mytravel that way, and distance_x and distance_z add up the moves since placing.
    void forward(AnchorNode parentNode) {
        // With mytravel 0.01, heading 0 gives a step of (0, -0.01) and heading π/2 gives (-0.01,
        // about 0).
        float step_x = (float) (-mytravel * Math.sin(myangle));
        float step_z = (float) (-mytravel * Math.cos(myangle));
        distance_x += step_x;
        distance_z += step_z;
        // Only the anchor node moves; the model node keeps its local position under it, so its
        // rotation and gesture offsets carry along.
        Vector3 position = parentNode.getLocalPosition();
        parentNode.setLocalPosition(new Vector3(position.x + step_x, position.y, position.z + step_z));
    }


    Quaternion rotate(AnchorNode parentNode, float angle) {
        return   mytranode.getLocalRotation();
    }

    /**
     * Converts the quaternion to Euler angles and returns only the heading, the rotation about y,
     * in radians. For a pure y rotation by θ, q = (0, sin θ/2, 0, cos θ/2), so test is 0 and the
     * general branch gives atan2(sin θ, cos θ) = θ; the identity quaternion gives 0.
     */
    public float getHeading(Quaternion quaternion)
    {
        Vector3 retVal = new Vector3();
        //  Heading = rotation about y
        //  Attitude = rotation about z
        //  Bank = rotation about x
        double sqw = quaternion.w*quaternion.w;
        double sqx = quaternion.x*quaternion.x;
        double sqy = quaternion.y*quaternion.y;
        double sqz = quaternion.z*quaternion.z;
        double unit = sqx + sqy + sqz + sqw; // if normalised is one, otherwise
        // is correction factor
        double test = quaternion.x*quaternion.y + quaternion.z*quaternion.w;
        if (test > 0.499*unit) { // singularity at north pole
            retVal.x = (float)(2 * Math.atan2(quaternion.x,quaternion.w));
            retVal.y =(float) (Math.PI/2);
            retVal.z = 0;
            return retVal.x;
        } else if (test < -0.499*unit) { // singularity at south pole
            retVal.x =(float) (-2 * Math.atan2(quaternion.x,quaternion.w));
            retVal.y = (float)(- Math.PI/2);
            retVal.z = 0;
            return retVal.x;
        }
        retVal.x = (float)Math.atan2(2 * quaternion.y * quaternion.w - 2 * quaternion.x * quaternion.z , sqx - sqy - sqz + sqw);
        retVal.y = (float)Math.asin(2 * test / unit);
        retVal.z = (float)Math.atan2(2 * quaternion.x * quaternion.w - 2 * quaternion.y * quaternion.z , -sqx + sqy - sqz + sqw);
        return retVal.x;
    }

    /**
     * Expresses a2's pose in a1's frame and returns the length of that translation, which equals
     * the straight-line distance because rotation preserves length; a translation of (3, 4, 0)
     * gives 5.
     */
    float getMetersBetweenAnchors(Anchor a1, Anchor a2) {
        float[] distance_vector = a1.getPose().inverse().compose(a2.getPose()).getTranslation();

        float totalDistanceSquared = 0;
        for (int i = 0; i < 3; ++i)
            totalDistanceSquared += distance_vector[i] * distance_vector[i];

        return (float) Math.sqrt(totalDistanceSquared);
    }

    /**
     * Returns true when the device runs Android N or later and reports OpenGL ES 3.0 or later.
     * Otherwise it logs, shows a toast, finishes the activity and returns false. The GL version
     * string is parsed as a decimal, so "3.1" passes and "2.0" fails.
     */
    public static boolean checkIsSupportedDeviceOrFinish(final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Log.e(TAG, "Sceneform requires Android N or later");

            Toast.makeText(activity, "Sceneform requires Android N or later", Toast.LENGTH_LONG).show();
            activity.finish();
            return false;
        }
        String openGlVersionString =
                ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                        .getDeviceConfigurationInfo()
                        .getGlEsVersion();
        if (Double.parseDouble(openGlVersionString) < MIN_OPENGL_VERSION) {
            Log.e(TAG, "Sceneform requires OpenGL ES 3.0 later");

            Toast.makeText(activity, "Sceneform requires OpenGL ES 3.0 or later", Toast.LENGTH_LONG)
                    .show();
            activity.finish();
            return false;
        }
        return true;
    }
}
