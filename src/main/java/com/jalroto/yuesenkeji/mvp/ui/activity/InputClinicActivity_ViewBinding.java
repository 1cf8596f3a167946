/*
 * Binds the clinic-entry screen's views to an InputClinicActivity and later releases them, using
 * Butter Knife's Unbinder contract. The constructor looks up each view by resource id inside the
 * given source view, casts it and stores it in the matching field of the activity. Twenty-two of
 * those views also get a debounced click listener, and every one of them forwards to the
 * activity's single onViewClicked method. Each of those twenty-two views is also kept in a private
 * field here, so unbind can remove its listener. unbind clears the activity's fields and those
 * listeners, and it may be called only once per binding.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

/**
 * Holds the bound activity and the clickable views for one binding. The constructor must have
 * completed before unbind is called, because unbind dereferences every view field without a null
 * check.
 */
public class InputClinicActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null value marks the binding as
   * already released, and unbind rejects a second call on that basis.
   */
  private InputClinicActivity target;

  /**
   * Private copies of the twenty-two views that received a click listener, one field per view.
   * They exist because unbind nulls the activity's own fields first. Without these copies, unbind
   * would have no reference left to detach the listeners from.
   */
  private View viewLayOrganType;

  private View viewLaySignDate;

  private View viewLayClinicType;

  private View viewLayClinicNature;

  private View viewLayClinicArea;

  private View viewLayClinicCoordinate;

  private View viewIvLicencePic;

  private View viewLayLicenceStartDate;

  private View viewLayLicenceEndDate;

  private View viewIvClinicPic;

  private View viewIvLegalPersonIdCardFont;

  private View viewIvLegalPersonIdCardBack;

  private View viewIvBusinessPic;

  private View viewIvContractPic;

  private View viewLayContractDateStart;

  private View viewLayContractDateEnd;

  private View viewLayOrganNature;

  private View viewLayBusinessArea;

  private View viewLayDailyFlow;

  private View viewLayDoctorCount;

  private View viewLayNurseCount;

  private View viewBtnNext;

  /**
   * source is the root searched for every id, typically the activity's content view. Butter
   * Knife's findRequiredView throws an IllegalStateException naming the field, taken from the
   * description string, when an id is absent from source. A layout missing any of these ids
   * therefore fails here, before the activity code runs.
   */
  public InputClinicActivity_ViewBinding(final InputClinicActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. It holds one lookup at a time, so each
    // result is copied into its own view field before the next lookup overwrites it.
    View view;
    // Views without a click handler are fetched and cast in one step. A view of the wrong class
    // fails the cast with an IllegalStateException that names the field.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", TitleBar.class);
    target.tvClinicNo = Utils.findRequiredViewAsType(source, R.id.tvClinicNo, "field 'tvClinicNo'", TextView.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tvContractNo, "field 'tvContractNo'", TextView.class);
    target.tvOrganType = Utils.findRequiredViewAsType(source, R.id.tvOrganType, "field 'tvOrganType'", TextView.class);
    // Clickable views are looked up untyped first and cast afterwards. The same View instance can
    // then be stored in the activity field, kept in the private field and given a listener. The
    // description string mentions both the field and the method so that a missing id reports both.
    view = Utils.findRequiredView(source, R.id.layOrganType, "field 'layOrganType' and method 'onViewClicked'");
    target.layOrganType = Utils.castView(view, R.id.layOrganType, "field 'layOrganType'", LinearLayout.class);
    viewLayOrganType = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still being handled. Butter Knife re-enables clicks by posting to the main thread, so a
    // quick double tap on this row reaches onViewClicked only once. The flag is shared by all
    // debouncing listeners, which also blocks an immediate tap on another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same activity method with the clicked view.
        // onViewClicked must therefore tell the views apart itself, for example by
        // clickedView.getId().
        target.onViewClicked(clickedView);
      }
    });
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tvSignDate, "field 'tvSignDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.laySignDate, "field 'laySignDate' and method 'onViewClicked'");
    target.laySignDate = Utils.castView(view, R.id.laySignDate, "field 'laySignDate'", LinearLayout.class);
    viewLaySignDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Text inputs such as the discount and clinic name are only assigned to the activity's fields.
    // They get no listener, so the activity reads their text directly when it needs it.
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.etDiscount, "field 'etDiscount'", EditText.class);
    target.etClinicName = Utils.findRequiredViewAsType(source, R.id.etClinicName, "field 'etClinicName'", EditText.class);
    target.tvClinicType = Utils.findRequiredViewAsType(source, R.id.tvClinicType, "field 'tvClinicType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layClinicType, "field 'layClinicType' and method 'onViewClicked'");
    target.layClinicType = Utils.castView(view, R.id.layClinicType, "field 'layClinicType'", LinearLayout.class);
    viewLayClinicType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each tv/lay pair follows the same pattern. The TextView field is plain, and the surrounding
    // LinearLayout row carries the click, so a tap anywhere on the row reaches onViewClicked.
    target.tvClinicNature = Utils.findRequiredViewAsType(source, R.id.tvClinicNature, "field 'tvClinicNature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layClinicNature, "field 'layClinicNature' and method 'onViewClicked'");
    target.layClinicNature = Utils.castView(view, R.id.layClinicNature, "field 'layClinicNature'", LinearLayout.class);
    viewLayClinicNature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etClinicContactName = Utils.findRequiredViewAsType(source, R.id.etClinicContactName, "field 'etClinicContactName'", EditText.class);
    target.etClinicPhone = Utils.findRequiredViewAsType(source, R.id.etClinicPhone, "field 'etClinicPhone'", EditText.class);
    target.tvClinicArea = Utils.findRequiredViewAsType(source, R.id.tvClinicArea, "field 'tvClinicArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layClinicArea, "field 'layClinicArea' and method 'onViewClicked'");
    target.layClinicArea = Utils.castView(view, R.id.layClinicArea, "field 'layClinicArea'", LinearLayout.class);
    viewLayClinicArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The address input and the coordinate row are separate views. Only the coordinate row is
    // clickable, while the address is typed into an EditText with no listener.
    target.etClinicAddress = Utils.findRequiredViewAsType(source, R.id.etClinicAddress, "field 'etClinicAddress'", EditText.class);
    target.tvClinicCoordinate = Utils.findRequiredViewAsType(source, R.id.tvClinicCoordinate, "field 'tvClinicCoordinate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layClinicCoordinate, "field 'layClinicCoordinate' and method 'onViewClicked'");
    target.layClinicCoordinate = Utils.castView(view, R.id.layClinicCoordinate, "field 'layClinicCoordinate'", LinearLayout.class);
    viewLayClinicCoordinate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etLicenceNo = Utils.findRequiredViewAsType(source, R.id.etLicenceNo, "field 'etLicenceNo'", EditText.class);
    target.etLicenceName = Utils.findRequiredViewAsType(source, R.id.etLicenceName, "field 'etLicenceName'", EditText.class);
    // Image views also receive the shared debounced listener. Tapping the licence picture goes
    // through onViewClicked like the text rows do.
    view = Utils.findRequiredView(source, R.id.ivLicencePic, "field 'ivLicencePic' and method 'onViewClicked'");
    target.ivLicencePic = Utils.castView(view, R.id.ivLicencePic, "field 'ivLicencePic'", ImageView.class);
    viewIvLicencePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLicenceStartDate = Utils.findRequiredViewAsType(source, R.id.tvLicenceStartDate, "field 'tvLicenceStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layLicenceStartDate, "field 'layLicenceStartDate' and method 'onViewClicked'");
    target.layLicenceStartDate = Utils.castView(view, R.id.layLicenceStartDate, "field 'layLicenceStartDate'", LinearLayout.class);
    viewLayLicenceStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLicenceEndDate = Utils.findRequiredViewAsType(source, R.id.tvLicenceEndDate, "field 'tvLicenceEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layLicenceEndDate, "field 'layLicenceEndDate' and method 'onViewClicked'");
    target.layLicenceEndDate = Utils.castView(view, R.id.layLicenceEndDate, "field 'layLicenceEndDate'", LinearLayout.class);
    viewLayLicenceEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The clinic picture has no TextView partner, so only the clickable image view is bound and
    // kept.
    view = Utils.findRequiredView(source, R.id.ivClinicPic, "field 'ivClinicPic' and method 'onViewClicked'");
    target.ivClinicPic = Utils.castView(view, R.id.ivClinicPic, "field 'ivClinicPic'", ImageView.class);
    viewIvClinicPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The salesmen, legal person and ID card number inputs are plain EditText fields with no
    // listeners.
    target.etSalesmen = Utils.findRequiredViewAsType(source, R.id.etSalesmen, "field 'etSalesmen'", EditText.class);
    target.etLegalPerson = Utils.findRequiredViewAsType(source, R.id.etLegalPerson, "field 'etLegalPerson'", EditText.class);
    target.etLegalPersonIdCard = Utils.findRequiredViewAsType(source, R.id.etLegalPersonIdCard, "field 'etLegalPersonIdCard'", EditText.class);
    // The front and back ID card images are two separate views, each with its own listener and its
    // own private field. onViewClicked receives the view that was tapped and can tell the two
    // apart by id.
    view = Utils.findRequiredView(source, R.id.ivLegalPersonIdCardFont, "field 'ivLegalPersonIdCardFont' and method 'onViewClicked'");
    target.ivLegalPersonIdCardFont = Utils.castView(view, R.id.ivLegalPersonIdCardFont, "field 'ivLegalPersonIdCardFont'", ImageView.class);
    viewIvLegalPersonIdCardFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLegalPersonIdCardBack, "field 'ivLegalPersonIdCardBack' and method 'onViewClicked'");
    target.ivLegalPersonIdCardBack = Utils.castView(view, R.id.ivLegalPersonIdCardBack, "field 'ivLegalPersonIdCardBack'", ImageView.class);
    viewIvLegalPersonIdCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The business code input is a plain field; the business and contract pictures after it are
    // clickable images.
    target.etBusinessCode = Utils.findRequiredViewAsType(source, R.id.etBusinessCode, "field 'etBusinessCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBusinessPic, "field 'ivBusinessPic' and method 'onViewClicked'");
    target.ivBusinessPic = Utils.castView(view, R.id.ivBusinessPic, "field 'ivBusinessPic'", ImageView.class);
    viewIvBusinessPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContractPic, "field 'ivContractPic' and method 'onViewClicked'");
    target.ivContractPic = Utils.castView(view, R.id.ivContractPic, "field 'ivContractPic'", ImageView.class);
    viewIvContractPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The contract start and end dates each have a display TextView and a clickable row, bound in
    // the same order as the licence dates above.
    target.tvContractDateStart = Utils.findRequiredViewAsType(source, R.id.tvContractDateStart, "field 'tvContractDateStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layContractDateStart, "field 'layContractDateStart' and method 'onViewClicked'");
    target.layContractDateStart = Utils.castView(view, R.id.layContractDateStart, "field 'layContractDateStart'", LinearLayout.class);
    viewLayContractDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvContractDateEnd = Utils.findRequiredViewAsType(source, R.id.tvContractDateEnd, "field 'tvContractDateEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layContractDateEnd, "field 'layContractDateEnd' and method 'onViewClicked'");
    target.layContractDateEnd = Utils.castView(view, R.id.layContractDateEnd, "field 'layContractDateEnd'", LinearLayout.class);
    viewLayContractDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The organ nature, business area, daily flow, doctor count and nurse count rows below all
    // repeat the tv/lay pattern. Each has a plain TextView and a LinearLayout that forwards
    // clicks.
    target.tvOrganNature = Utils.findRequiredViewAsType(source, R.id.tvOrganNature, "field 'tvOrganNature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layOrganNature, "field 'layOrganNature' and method 'onViewClicked'");
    target.layOrganNature = Utils.castView(view, R.id.layOrganNature, "field 'layOrganNature'", LinearLayout.class);
    viewLayOrganNature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBusinessArea = Utils.findRequiredViewAsType(source, R.id.tvBusinessArea, "field 'tvBusinessArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layBusinessArea, "field 'layBusinessArea' and method 'onViewClicked'");
    target.layBusinessArea = Utils.castView(view, R.id.layBusinessArea, "field 'layBusinessArea'", LinearLayout.class);
    viewLayBusinessArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDailyFlow = Utils.findRequiredViewAsType(source, R.id.tvDailyFlow, "field 'tvDailyFlow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layDailyFlow, "field 'layDailyFlow' and method 'onViewClicked'");
    target.layDailyFlow = Utils.castView(view, R.id.layDailyFlow, "field 'layDailyFlow'", LinearLayout.class);
    viewLayDailyFlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDoctorCount = Utils.findRequiredViewAsType(source, R.id.tvDoctorCount, "field 'tvDoctorCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layDoctorCount, "field 'layDoctorCount' and method 'onViewClicked'");
    target.layDoctorCount = Utils.castView(view, R.id.layDoctorCount, "field 'layDoctorCount'", LinearLayout.class);
    viewLayDoctorCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNurseCount = Utils.findRequiredViewAsType(source, R.id.tvNurseCount, "field 'tvNurseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layNurseCount, "field 'layNurseCount' and method 'onViewClicked'");
    target.layNurseCount = Utils.castView(view, R.id.layNurseCount, "field 'layNurseCount'", LinearLayout.class);
    viewLayNurseCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remark input is the last plain EditText. It is bound before the button so the lookup
    // order matches the other fields.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The next button uses the same handler as the rows and images. Its clicks are debounced like
    // the others, so a fast double tap is delivered once.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The publish layout is bound last and gets no listener, so no private field is kept for it
    // and unbind only nulls the activity's field.
    target.layPublish = Utils.findRequiredViewAsType(source, R.id.layPublish, "field 'layPublish'", LinearLayout.class);
  }

  /**
   * Releases the binding. It clears every activity field set by the constructor, then removes and
   * forgets each listener, which drops the anonymous listeners that hold a reference to the
   * activity.
   */
  @Override
  public void unbind() {
    // The field is read into a local before it is cleared, because the rest of the method still
    // needs the activity to null its fields.
    InputClinicActivity target = this.target;
    // A second call finds the field already null and throws instead of dereferencing the cleared
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so the binding counts as released from this
    // point on, even if a later step fails.
    this.target = null;

    // After these assignments, activity code that touches any bound field sees null. Such code
    // must not run after unbind, for example from a late callback.
    target.publicToolbar = null;
    target.tvClinicNo = null;
    target.tvContractNo = null;
    target.tvOrganType = null;
    target.layOrganType = null;
    target.tvSignDate = null;
    target.laySignDate = null;
    target.etDiscount = null;
    target.etClinicName = null;
    target.tvClinicType = null;
    target.layClinicType = null;
    target.tvClinicNature = null;
    target.layClinicNature = null;
    target.etClinicContactName = null;
    target.etClinicPhone = null;
    target.tvClinicArea = null;
    target.layClinicArea = null;
    target.etClinicAddress = null;
    target.tvClinicCoordinate = null;
    target.layClinicCoordinate = null;
    target.etLicenceNo = null;
    target.etLicenceName = null;
    target.ivLicencePic = null;
    target.tvLicenceStartDate = null;
    target.layLicenceStartDate = null;
    target.tvLicenceEndDate = null;
    target.layLicenceEndDate = null;
    target.ivClinicPic = null;
    target.etSalesmen = null;
    target.etLegalPerson = null;
    target.etLegalPersonIdCard = null;
    target.ivLegalPersonIdCardFont = null;
    target.ivLegalPersonIdCardBack = null;
    target.etBusinessCode = null;
    target.ivBusinessPic = null;
    target.ivContractPic = null;
    target.tvContractDateStart = null;
    target.layContractDateStart = null;
    target.tvContractDateEnd = null;
    target.layContractDateEnd = null;
    target.tvOrganNature = null;
    target.layOrganNature = null;
    target.tvBusinessArea = null;
    target.layBusinessArea = null;
    target.tvDailyFlow = null;
    target.layDailyFlow = null;
    target.tvDoctorCount = null;
    target.layDoctorCount = null;
    target.tvNurseCount = null;
    target.layNurseCount = null;
    target.etRemark = null;
    target.btnNext = null;
    target.layPublish = null;

    // Listeners are detached through the private view fields, since the activity's fields are
    // already null at this point. Each view is released only after its listener is removed,
    // because calling setOnClickListener on a nulled field would throw.
    viewLayOrganType.setOnClickListener(null);
    viewLayOrganType = null;
    viewLaySignDate.setOnClickListener(null);
    viewLaySignDate = null;
    viewLayClinicType.setOnClickListener(null);
    viewLayClinicType = null;
    viewLayClinicNature.setOnClickListener(null);
    viewLayClinicNature = null;
    viewLayClinicArea.setOnClickListener(null);
    viewLayClinicArea = null;
    viewLayClinicCoordinate.setOnClickListener(null);
    viewLayClinicCoordinate = null;
    viewIvLicencePic.setOnClickListener(null);
    viewIvLicencePic = null;
    viewLayLicenceStartDate.setOnClickListener(null);
    viewLayLicenceStartDate = null;
    viewLayLicenceEndDate.setOnClickListener(null);
    viewLayLicenceEndDate = null;
    viewIvClinicPic.setOnClickListener(null);
    viewIvClinicPic = null;
    viewIvLegalPersonIdCardFont.setOnClickListener(null);
    viewIvLegalPersonIdCardFont = null;
    viewIvLegalPersonIdCardBack.setOnClickListener(null);
    viewIvLegalPersonIdCardBack = null;
    viewIvBusinessPic.setOnClickListener(null);
    viewIvBusinessPic = null;
    viewIvContractPic.setOnClickListener(null);
    viewIvContractPic = null;
    viewLayContractDateStart.setOnClickListener(null);
    viewLayContractDateStart = null;
    viewLayContractDateEnd.setOnClickListener(null);
    viewLayContractDateEnd = null;
    viewLayOrganNature.setOnClickListener(null);
    viewLayOrganNature = null;
    viewLayBusinessArea.setOnClickListener(null);
    viewLayBusinessArea = null;
    viewLayDailyFlow.setOnClickListener(null);
    viewLayDailyFlow = null;
    viewLayDoctorCount.setOnClickListener(null);
    viewLayDoctorCount = null;
    viewLayNurseCount.setOnClickListener(null);
    viewLayNurseCount = null;
    // The button is released last and in the same way. After this line no view kept here refers
    // back to the activity through a listener.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
