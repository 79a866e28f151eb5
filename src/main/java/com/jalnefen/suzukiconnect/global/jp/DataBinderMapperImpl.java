/*
 * Turns an inflated layout root into its generated data-binding object. A layout resource id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local index from 1 to 99. The
 * single-view getDataBinder then switches on that index, checks that the root view's tag is
 * exactly the expected "layout/<name>_0" string, and constructs the binding class paired with that
 * case from the given component and view. The lookup table is filled once in the static
 * initializer, so it is complete before any method reads it, and it is the only state the methods
 * share. An id missing from the table gives null, while a known id with a missing or different tag
 * throws. collectDependencies adds the base-adapters mapper from the data-binding library, and the
 * array overload checks the first view's tag and then returns null.
 */
package com.jalnefen.suzukiconnect.global.jp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AboutScreenBinding;
import app.binding.AccountDeletionBinding;
import app.binding.AcControlBinding;
import app.binding.AppearanceSettingBindingImpl;
import app.binding.AreaCardsBinding;
import app.binding.BiometricPromptBinding;
import app.binding.BiometricsBindingImpl;
import app.binding.BluetoothDeviceItemBinding;
import app.binding.ConfirmLaterBinding;
import app.binding.ConsentBinding;
import app.binding.CreateGeoFenceBinding;
import app.binding.DaysOfWeekBinding;
import app.binding.DashboardActivityBinding;
import app.binding.DashboardBinding;
import app.binding.DcmVehicleProgressionBinding;
import app.binding.DeviceDiscoveryItemBinding;
import app.binding.DistanceSeekBindingImpl;
import app.binding.DriverAuthenticationBindingImpl;
import app.binding.AldeNexBinding;
import app.binding.AldeNexFragmentBindingImpl;
import app.binding.AldeNexTripBinding;
import app.binding.DrivingPathBinding;
import app.binding.FaqBindingImpl;
import app.binding.FaqItemBinding;
import app.binding.FaqSubHeaderBinding;
import app.binding.ForgotPasswordBinding;
import app.binding.GeofenceDetailBinding;
import app.binding.GeofenceListItemBinding;
import app.binding.GeofenceTypeBinding;
import app.binding.GeoFenceDetailBinding;
import app.binding.GeoFenceListBinding;
import app.binding.GeoFenceMapBinding;
import app.binding.InfoDialogBinding;
import app.binding.LoaderBinding;
import app.binding.LoadingItemBinding;
import app.binding.LocationMapBindingImpl;
import app.binding.LocationPermissionBinding;
import app.binding.LocationPermissionBindingImpl;
import app.binding.LocationSharingBinding;
import app.binding.LoginBinding;
import app.binding.MapBinding;
import app.binding.MarkerCounterBinding;
import app.binding.MarkerListBinding;
import app.binding.MonthlySafetyBindingImpl;
import app.binding.MultipleVehicleBinding;
import app.binding.NotificationBinding;
import app.binding.NotificationDetailBinding;
import app.binding.NotificationItemBinding2;
import app.binding.NotificationOpHistoryBinding;
import app.binding.NotificationOthersBinding;
import app.binding.NotificationPermissionBinding;
import app.binding.NotificationSecurityBinding;
import app.binding.NotificationSettingsBinding;
import app.binding.OnboardBinding;
import app.binding.PathSlideBinding;
import app.binding.PinEntryBinding2;
import app.binding.PreferredDealerBindingImpl;
import app.binding.PrivacyTermsBinding;
import app.binding.PrivacyTermsBinding2;
import app.binding.PrivacyTermsBinding3;
import app.binding.PrivacyTermsBindingImpl;
import app.binding.ProfileBindingImpl;
import app.binding.RefreshBinding;
import app.binding.RemotePinBinding;
import app.binding.SollaRixBinding;
import app.binding.ResetPasswordBinding;
import app.binding.ResetPasswordCompleteBinding;
import app.binding.RoeOdometerBinding;
import app.binding.SecondaryUserDetailsEditBinding;
import app.binding.SecondaryUserInviteBinding;
import app.binding.SecondaryUserSettingBinding;
import app.binding.SecondaryUsrDetailBinding;
import app.binding.SettingsBinding2;
import app.binding.SplashBinding;
import app.binding.SwitchUserBindingImpl;
import app.binding.TermsAndConditionsBinding;
import app.binding.TermsAndConditionsBinding2;
import app.binding.TermsAndConditionsBinding3;
import app.binding.TermsDetailsBinding;
import app.binding.ToolbarBinding2;
import app.binding.TripItemBinding;
import app.binding.ValidateOtpBindingImpl;
import app.binding.ValidatePasswordBinding2;
import app.binding.VehicleDetailsBinding;
import app.binding.VehicleFilterBinding;
import app.binding.VehicleItemBinding;
import app.binding.VehicleItemBinding2;
import app.binding.VehicleItemBinding3;
import app.binding.VehicleListBinding;
import app.binding.VehicleListBinding2;
import app.binding.VehicleModelBinding;
import app.binding.VehicleNotificationItemBinding;
import app.binding.VehicleNotificationItemBinding2;
import app.binding.VehicleSliderBinding;
import app.binding.VehicleTrackingBinding;
import app.binding.WarningLightBinding;
import app.binding.WarningLightBindingImpl;
import app.binding.WebPageBinding;
import app.binding.WelcomeBinding;

import java.util.ArrayList;
import java.util.List;

import suzuki.app.A017.SzkCnnctJp.R;

/**
 * Overrides the three DataBinderMapper hooks and declares no instance fields, so every instance
 * behaves the same. All lookups go through the static table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a key that was never put.
     * getDataBinder reads 0 as an unknown layout and returns null, so a constant set to 0 or below
     * would make its layout silently unbindable.
     */
    static final int LAYOUT_ACTIONBAR = 1;
    /**
     * Indices follow the alphabetical order of the layout file names with no gaps. Each value must
     * be unique: both switches branch on these constants, and a repeated value would give a
     * duplicate case label, which the Java compiler rejects.
     */
    static final int LAYOUT_ACTIVITYMAIN = 2;
    static final int LAYOUT_BLUETOOTHDISCOVERDEVICELIST = 3;
    static final int LAYOUT_BLUETOOTHLISTITEM = 4;
    static final int LAYOUT_DAYSBUTTONLAYOUT = 5;
    static final int LAYOUT_DIALOGMAINTENANCEINFO = 6;
    static final int LAYOUT_DIALOGNOTIFICATIONFILTER = 7;
    static final int LAYOUT_DRIVINGHISTORYINFOITEM = 8;
    static final int LAYOUT_DRIVINGHISTORYMONTHLYREPORT = 9;
    static final int LAYOUT_DRIVINGHISTORYSLIDEVIEW = 10;
    static final int LAYOUT_FRAGMENTABOUTREMOTEPIN = 11;
    static final int LAYOUT_FRAGMENTACCOUNTDELETIONCONFIRMATION = 12;
    static final int LAYOUT_FRAGMENTAPPEARANCESETTING = 13;
    static final int LAYOUT_FRAGMENTBIOMETRIC = 14;
    static final int LAYOUT_FRAGMENTCREATEGEOFENCE = 15;
    static final int LAYOUT_FRAGMENTCREATEGEOFENCEAREA = 16;
    static final int LAYOUT_FRAGMENTCREATEGEOFENCEDETAILS = 17;
    static final int LAYOUT_FRAGMENTDASHBOARD = 18;
    static final int LAYOUT_FRAGMENTDCMFAILURE = 19;
    static final int LAYOUT_FRAGMENTDCMVEHICLEPROGRESSION = 20;
    static final int LAYOUT_FRAGMENTDEALERWEBVIEW = 21;
    static final int LAYOUT_FRAGMENTDONERESETPASSWORD = 22;
    static final int LAYOUT_FRAGMENTDRIVERAUTHENTICATION = 23;
    static final int LAYOUT_FRAGMENTDRIVINGHISTORY = 24;
    static final int LAYOUT_FRAGMENTDRIVINGHISTORYDETAILS = 25;
    static final int LAYOUT_FRAGMENTDRIVINGHISTORYFULLMAP = 26;
    static final int LAYOUT_FRAGMENTDRIVINGHISTORYMAP = 27;
    static final int LAYOUT_FRAGMENTECALL = 28;
    static final int LAYOUT_FRAGMENTFAQ = 29;
    static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 30;
    static final int LAYOUT_FRAGMENTGEOFENCEDETAIL = 31;
    static final int LAYOUT_FRAGMENTGEOFENCELIST = 32;
    static final int LAYOUT_FRAGMENTGEOFENCETYPE = 33;
    static final int LAYOUT_FRAGMENTLOADING = 34;
    static final int LAYOUT_FRAGMENTLOCATIONPERMISSION = 35;
    static final int LAYOUT_FRAGMENTLOCATIONPERMISSIONONBOARD = 36;
    static final int LAYOUT_FRAGMENTLOCATIONSHARING = 37;
    static final int LAYOUT_FRAGMENTLOGIN = 38;
    static final int LAYOUT_FRAGMENTMENU = 39;
    static final int LAYOUT_FRAGMENTMPINSETTINGS = 40;
    static final int LAYOUT_FRAGMENTNOTIFICATION = 41;
    static final int LAYOUT_FRAGMENTNOTIFICATIONDETAIL = 42;
    static final int LAYOUT_FRAGMENTNOTIFICATIONOPHISORY = 43;
    static final int LAYOUT_FRAGMENTNOTIFICATIONOTHERS = 44;
    static final int LAYOUT_FRAGMENTNOTIFICATIONPERMISSIONABOUT = 45;
    static final int LAYOUT_FRAGMENTNOTIFICATIONSECURITY = 46;
    static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGS = 47;
    static final int LAYOUT_FRAGMENTONBOARDING = 48;
    static final int LAYOUT_FRAGMENTPREFERREDDEALER = 49;
    /**
     * Index 50 is the last one whose case sits in the first switch of getDataBinder. Any index
     * above 50 reaches its case only through the localizedLayoutId > 50 test, so renumbering
     * across this boundary means moving the matching case to the other switch.
     */
    static final int LAYOUT_FRAGMENTPRIVACYTERMS = 50;
    /**
     * From index 51 on, the cases live in the second switch. That switch runs only after the first
     * one has matched nothing.
     */
    static final int LAYOUT_FRAGMENTPRIVACYTERMSCATEGORY = 51;
    static final int LAYOUT_FRAGMENTPRIVACYTERMWEB = 52;
    static final int LAYOUT_FRAGMENTPROFILE = 53;
    static final int LAYOUT_FRAGMENTREMOTEACLAYOUT = 54;
    static final int LAYOUT_FRAGMENTRESETMPIN = 55;
    static final int LAYOUT_FRAGMENTRESETPASSWORD = 56;
    static final int LAYOUT_FRAGMENTROEODOMETER = 57;
    static final int LAYOUT_FRAGMENTSECONDARYUSERDETAILSEDIT = 58;
    static final int LAYOUT_FRAGMENTSECONDUSRDETAIL = 59;
    static final int LAYOUT_FRAGMENTSECONDUSRINVITE = 60;
    static final int LAYOUT_FRAGMENTSECONDUSRSETTING = 61;
    static final int LAYOUT_FRAGMENTSPLASH = 62;
    static final int LAYOUT_FRAGMENTTERMANDCONDITION = 63;
    static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 64;
    static final int LAYOUT_FRAGMENTTERMSDETAILS = 65;
    static final int LAYOUT_FRAGMENTURGINGIGONSCREEN = 66;
    static final int LAYOUT_FRAGMENTVALIDATEOTP = 67;
    static final int LAYOUT_FRAGMENTVALIDATEPASSWORD = 68;
    static final int LAYOUT_FRAGMENTVEHICLEINFORMATION = 69;
    static final int LAYOUT_FRAGMENTVEHICLELIST = 70;
    static final int LAYOUT_FRAGMENTVEHICLELISTSETTINGS = 71;
    static final int LAYOUT_FRAGMENTVEHICLETRACKING = 72;
    static final int LAYOUT_FRAGMENTVERIFYMPIN = 73;
    static final int LAYOUT_FRAGMENTWARNINGLIGHT = 74;
    static final int LAYOUT_GEOFENCECOPYPASTEVIEW = 75;
    static final int LAYOUT_GEOFENCELISTITEM = 76;
    static final int LAYOUT_ITEMFAQHEADER = 77;
    static final int LAYOUT_ITEMFAQSUBHEADER = 78;
    static final int LAYOUT_ITEMFILTERVEHICLELAYOUT = 79;
    static final int LAYOUT_ITEMGEOFENCEDETAILSOTHERUSER = 80;
    static final int LAYOUT_ITEMHEALTHCHECKFAILURE = 81;
    static final int LAYOUT_ITEMMARKERITEM = 82;
    static final int LAYOUT_ITEMMULTIPLEVEHICLELAYOUT = 83;
    static final int LAYOUT_ITEMNOTIFICATION = 84;
    static final int LAYOUT_ITEMQA = 85;
    static final int LAYOUT_ITEMSECONDARYUSER = 86;
    static final int LAYOUT_ITEMSECONDARYUSEREDIT = 87;
    static final int LAYOUT_ITEMVEHICLELISTUSER = 88;
    /**
     * This index belongs to layout_action_bar, a separate resource from action_bar at index 1.
     * Each has its own tag string and binding class, so the two must not be confused when editing
     * either case.
     */
    static final int LAYOUT_LAYOUTACTIONBAR = 89;
    static final int LAYOUT_LAYOUTHEAD = 90;
    static final int LAYOUT_LAYOUTMAPMARKERLISTPOPUP = 91;
    static final int LAYOUT_LAYOUTSEEKBAR = 92;
    static final int LAYOUT_MULTIPLEVEHICLESLIDEVIEW = 93;
    static final int LAYOUT_RECENTERGPSBTNLYT = 94;
    static final int LAYOUT_SERVERMAINTAINENCEERROR = 95;
    static final int LAYOUT_TRIPSITEM = 96;
    static final int LAYOUT_VEHICLEMODELLISTITEM = 97;
    static final int LAYOUT_VEHICLETRACKINGSLIDEVIEW = 98;
    /**
     * 99 is both the highest index and the number of layouts, and it is also the initial capacity
     * given to INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout takes a new constant here, a put in the
     * static block and a case in the second switch; without the put, the lookup returns 0 and the
     * case is never reached.
     */
    static final int LAYOUT_WELCOMEHEADERVIEW = 99;

    // Maps layout resource ids to the local indices used by the binder switches below.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(99);

    static {
        // Runs once when the class is initialized, before any method can read the table. The keys
        // are build-generated R.layout ids whose values are not fixed here. Only the id-to-index
        // pairing matters, so the order of the put calls has no effect, and a second put with the
        // same key would replace the earlier index.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar, LAYOUT_ACTIONBAR);
        // Every put here pairs one layout id with one LAYOUT_ constant. Each constant from 1 to 99
        // is used exactly once across this block, which is what makes each switch case reachable.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bluetooth_discover_device_list, LAYOUT_BLUETOOTHDISCOVERDEVICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bluetooth_list_item, LAYOUT_BLUETOOTHLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.days_button_layout, LAYOUT_DAYSBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_maintenance_info, LAYOUT_DIALOGMAINTENANCEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_filter, LAYOUT_DIALOGNOTIFICATIONFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driving_history_info_item, LAYOUT_DRIVINGHISTORYINFOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driving_history_monthly_report, LAYOUT_DRIVINGHISTORYMONTHLYREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driving_history_slide_view, LAYOUT_DRIVINGHISTORYSLIDEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_remote_pin, LAYOUT_FRAGMENTABOUTREMOTEPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_deletion_confirmation, LAYOUT_FRAGMENTACCOUNTDELETIONCONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appearance_setting, LAYOUT_FRAGMENTAPPEARANCESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric, LAYOUT_FRAGMENTBIOMETRIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_geofence, LAYOUT_FRAGMENTCREATEGEOFENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_geofence_area, LAYOUT_FRAGMENTCREATEGEOFENCEAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_geofence_details, LAYOUT_FRAGMENTCREATEGEOFENCEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dcm_failure, LAYOUT_FRAGMENTDCMFAILURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dcm_vehicle_progression, LAYOUT_FRAGMENTDCMVEHICLEPROGRESSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dealer_webview, LAYOUT_FRAGMENTDEALERWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_done_reset_password, LAYOUT_FRAGMENTDONERESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_authentication, LAYOUT_FRAGMENTDRIVERAUTHENTICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driving_history, LAYOUT_FRAGMENTDRIVINGHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driving_history_details, LAYOUT_FRAGMENTDRIVINGHISTORYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driving_history_full_map, LAYOUT_FRAGMENTDRIVINGHISTORYFULLMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driving_history_map, LAYOUT_FRAGMENTDRIVINGHISTORYMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ecall, LAYOUT_FRAGMENTECALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_geofence_detail, LAYOUT_FRAGMENTGEOFENCEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_geofence_list, LAYOUT_FRAGMENTGEOFENCELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_geofence_type, LAYOUT_FRAGMENTGEOFENCETYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_permission, LAYOUT_FRAGMENTLOCATIONPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_permission_onboard, LAYOUT_FRAGMENTLOCATIONPERMISSIONONBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_sharing, LAYOUT_FRAGMENTLOCATIONSHARING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mpin_settings, LAYOUT_FRAGMENTMPINSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_detail, LAYOUT_FRAGMENTNOTIFICATIONDETAIL);
        // The put and the case for this layout must use the same constant,
        // LAYOUT_FRAGMENTNOTIFICATIONOPHISORY. The switch matches on the int value alone, so a
        // different constant with the same spelling pattern would route the layout elsewhere.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_op_history, LAYOUT_FRAGMENTNOTIFICATIONOPHISORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_others, LAYOUT_FRAGMENTNOTIFICATIONOTHERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_permission_about, LAYOUT_FRAGMENTNOTIFICATIONPERMISSIONABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_security, LAYOUT_FRAGMENTNOTIFICATIONSECURITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_settings, LAYOUT_FRAGMENTNOTIFICATIONSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferred_dealer, LAYOUT_FRAGMENTPREFERREDDEALER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacyterms, LAYOUT_FRAGMENTPRIVACYTERMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacyterms_category, LAYOUT_FRAGMENTPRIVACYTERMSCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacytermweb, LAYOUT_FRAGMENTPRIVACYTERMWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_ac_layout, LAYOUT_FRAGMENTREMOTEACLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_mpin, LAYOUT_FRAGMENTRESETMPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_roe_odometer, LAYOUT_FRAGMENTROEODOMETER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_secondary_user_details_edit, LAYOUT_FRAGMENTSECONDARYUSERDETAILSEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_secondusr_detail, LAYOUT_FRAGMENTSECONDUSRDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_secondusr_invite, LAYOUT_FRAGMENTSECONDUSRINVITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_secondusr_setting, LAYOUT_FRAGMENTSECONDUSRSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_term_and_condition, LAYOUT_FRAGMENTTERMANDCONDITION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_details, LAYOUT_FRAGMENTTERMSDETAILS);
        // Like every entry, this one only links the resource id to index 66. The binding class for
        // this layout is chosen solely by the LAYOUT_FRAGMENTURGINGIGONSCREEN case in the second
        // switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_urging_ig_on_screen, LAYOUT_FRAGMENTURGINGIGONSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_validate_otp, LAYOUT_FRAGMENTVALIDATEOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_validate_password, LAYOUT_FRAGMENTVALIDATEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_information, LAYOUT_FRAGMENTVEHICLEINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_list, LAYOUT_FRAGMENTVEHICLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_list_settings, LAYOUT_FRAGMENTVEHICLELISTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_tracking, LAYOUT_FRAGMENTVEHICLETRACKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_mpin, LAYOUT_FRAGMENTVERIFYMPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_warning_light, LAYOUT_FRAGMENTWARNINGLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.geofence_copy_paste_view, LAYOUT_GEOFENCECOPYPASTEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.geofence_list_item, LAYOUT_GEOFENCELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_header, LAYOUT_ITEMFAQHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_sub_header, LAYOUT_ITEMFAQSUBHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_vehicle_layout, LAYOUT_ITEMFILTERVEHICLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_geofence_details_other_user, LAYOUT_ITEMGEOFENCEDETAILSOTHERUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_healthcheck_failure, LAYOUT_ITEMHEALTHCHECKFAILURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_marker_item, LAYOUT_ITEMMARKERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multiple_vehicle_layout, LAYOUT_ITEMMULTIPLEVEHICLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qa, LAYOUT_ITEMQA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_secondary_user, LAYOUT_ITEMSECONDARYUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_secondary_user_edit, LAYOUT_ITEMSECONDARYUSEREDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_list_user, LAYOUT_ITEMVEHICLELISTUSER);
        // layout_action_bar maps to 89, which sends it to the second switch. action_bar, mapped to
        // 1 above, is handled by the first switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_bar, LAYOUT_LAYOUTACTIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_head, LAYOUT_LAYOUTHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_map_marker_list_popup, LAYOUT_LAYOUTMAPMARKERLISTPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_seekbar, LAYOUT_LAYOUTSEEKBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_vehicle_slide_view, LAYOUT_MULTIPLEVEHICLESLIDEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recenter_gps_btn_lyt, LAYOUT_RECENTERGPSBTNLYT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_maintainence_error, LAYOUT_SERVERMAINTAINENCEERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trips_item, LAYOUT_TRIPSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_model_list_item, LAYOUT_VEHICLEMODELLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_tracking_slide_view, LAYOUT_VEHICLETRACKINGSLIDEVIEW);
        // Last entry, index 99. After this put the table holds 99 keys, matching the capacity
        // passed to the constructor, so filling it needs no growth.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_header_view, LAYOUT_WELCOMEHEADERVIEW);
    }

    /**
     * Declares the other mappers this one depends on. It takes no input and reads no state.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added next. A new list is built on each
        // call, so two calls never return the same list object.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Creates a fresh base-adapters mapper from the androidx data-binding library on every
        // call. Listing it here makes it a dependency of this mapper rather than something the app
        // registers separately.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one root view. The int layout id is resolved to a local index through
     * the table, the root view's tag is checked, and the class named in the matching case is
     * constructed. Unknown ids give null. Known ids give a new binding or throw, depending on the
     * tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For an id that was never put, get returns 0. For example, an id from some other R class
        // yields 0, skips the whole block and reaches the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive indices are in the table, so this test separates known layouts from
        // everything else. The view is not touched at all for unknown layouts.
        if (localizedLayoutId > 0) {
            // The tag is read once and shared by every case below, so getTag is called a single
            // time per lookup however far the switches go.
            final Object tag = view.getTag();
            // A known layout whose root carries no tag fails here with a RuntimeException, before
            // any case or constructor runs. A null tag therefore never reaches the equals checks.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Covers indices 1 to 50, one case each. Every case either returns a new binding or
            // throws, so no case falls through to the next and an index in this range never
            // reaches the second switch.
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIONBAR:
                    // equals is called on the string literal, so a tag of any type can be passed
                    // without a cast. A non-String tag, or a String with any other text, fails the
                    // test. Only the exact text "layout/action_bar_0" constructs the binding.
                    if ("layout/action_bar_0".equals(tag)) {
                        // action_bar is bound by AboutScreenBinding. That class is distinct from
                        // ToolbarBinding2, which the layout_action_bar case constructs, so each
                        // layout's screen code receives a different binding type.
                        return new AboutScreenBinding(component, view);
                    }
                    // The message names the layout and appends the tag through string
                    // concatenation, which uses the tag's toString. For example, a tag "foo" gives
                    // "The tag for action_bar is invalid. Received: foo".
                    throw new IllegalArgumentException("The tag for action_bar is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        // activity_main's root must carry "layout/activity_main_0". When it does,
                        // a DashboardActivityBinding is returned, which is a different class from
                        // the DashboardBinding built for fragment_dashboard at index 18.
                        return new DashboardActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case  LAYOUT_BLUETOOTHDISCOVERDEVICELIST:
                    if ("layout/bluetooth_discover_device_list_0".equals(tag)) {
                        // bluetooth_discover_device_list is bound by DeviceDiscoveryItemBinding,
                        // and bluetooth_list_item in the next case is bound by
                        // BluetoothDeviceItemBinding. The two pairings are fixed only by these
                        // constructor calls.
                        return new DeviceDiscoveryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bluetooth_discover_device_list is invalid. Received: " + tag);
                case  LAYOUT_BLUETOOTHLISTITEM:
                    if ("layout/bluetooth_list_item_0".equals(tag)) {
                        return new BluetoothDeviceItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bluetooth_list_item is invalid. Received: " + tag);
                case  LAYOUT_DAYSBUTTONLAYOUT:
                    if ("layout/days_button_layout_0".equals(tag)) {
                        return new DaysOfWeekBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for days_button_layout is invalid. Received: " + tag);
                case  LAYOUT_DIALOGMAINTENANCEINFO:
                    if ("layout/dialog_maintenance_info_0".equals(tag)) {
                        return new InfoDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_maintenance_info is invalid. Received: " + tag);
                case  LAYOUT_DIALOGNOTIFICATIONFILTER:
                    if ("layout/dialog_notification_filter_0".equals(tag)) {
                        return new VehicleFilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_notification_filter is invalid. Received: " + tag);
                case  LAYOUT_DRIVINGHISTORYINFOITEM:
                    if ("layout/driving_history_info_item_0".equals(tag)) {
                        // driving_history_info_item is built as TripItemBinding, while trips_item
                        // at index 96 is built as AldeNexTripBinding. Code that casts the result
                        // must use the class named in the case for its own layout.
                        return new TripItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for driving_history_info_item is invalid. Received: " + tag);
                case  LAYOUT_DRIVINGHISTORYMONTHLYREPORT:
                    if ("layout/driving_history_monthly_report_0".equals(tag)) {
                        // driving_history_monthly_report is the layout bound by
                        // MonthlySafetyBindingImpl here. The pairing depends only on this case,
                        // not on any lookup by class name.
                        return new MonthlySafetyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for driving_history_monthly_report is invalid. Received: " + tag);
                case  LAYOUT_DRIVINGHISTORYSLIDEVIEW:
                    if ("layout/driving_history_slide_view_0".equals(tag)) {
                        return new PathSlideBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for driving_history_slide_view is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTABOUTREMOTEPIN:
                    if ("layout/fragment_about_remote_pin_0".equals(tag)) {
                        return new RemotePinBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about_remote_pin is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTACCOUNTDELETIONCONFIRMATION:
                    if ("layout/fragment_account_deletion_confirmation_0".equals(tag)) {
                        return new AccountDeletionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account_deletion_confirmation is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTAPPEARANCESETTING:
                    if ("layout/fragment_appearance_setting_0".equals(tag)) {
                        return new AppearanceSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_appearance_setting is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTBIOMETRIC:
                    if ("layout/fragment_biometric_0".equals(tag)) {
                        // fragment_biometric returns BiometricPromptBinding.
                        // fragment_mpin_settings at index 40 returns BiometricsBindingImpl, so the
                        // two similarly named classes serve different layouts.
                        return new BiometricPromptBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_biometric is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTCREATEGEOFENCE:
                    if ("layout/fragment_create_geofence_0".equals(tag)) {
                        // The three geofence-creation layouts at indices 15, 16 and 17 are bound
                        // by AreaCardsBinding, GeoFenceMapBinding and CreateGeoFenceBinding
                        // respectively. Each case pairs its own tag with its own class.
                        return new AreaCardsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_geofence is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTCREATEGEOFENCEAREA:
                    if ("layout/fragment_create_geofence_area_0".equals(tag)) {
                        return new GeoFenceMapBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_geofence_area is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTCREATEGEOFENCEDETAILS:
                    if ("layout/fragment_create_geofence_details_0".equals(tag)) {
                        return new CreateGeoFenceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_geofence_details is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDASHBOARD:
                    if ("layout/fragment_dashboard_0".equals(tag)) {
                        return new DashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDCMFAILURE:
                    if ("layout/fragment_dcm_failure_0".equals(tag)) {
                        // fragment_dcm_failure is constructed as DcmVehicleProgressionBinding.
                        // fragment_dcm_vehicle_progression in the next case is constructed as
                        // ConfirmLaterBinding. Exchanging the classes between these cases would
                        // give each screen a binding object built for the other layout.
                        return new DcmVehicleProgressionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dcm_failure is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDCMVEHICLEPROGRESSION:
                    if ("layout/fragment_dcm_vehicle_progression_0".equals(tag)) {
                        return new ConfirmLaterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dcm_vehicle_progression is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDEALERWEBVIEW:
                    if ("layout/fragment_dealer_webview_0".equals(tag)) {
                        return new WebPageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dealer_webview is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDONERESETPASSWORD:
                    if ("layout/fragment_done_reset_password_0".equals(tag)) {
                        return new ResetPasswordCompleteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_done_reset_password is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDRIVERAUTHENTICATION:
                    if ("layout/fragment_driver_authentication_0".equals(tag)) {
                        return new DriverAuthenticationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driver_authentication is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDRIVINGHISTORY:
                    if ("layout/fragment_driving_history_0".equals(tag)) {
                        // fragment_driving_history gives AldeNexBinding, and
                        // fragment_driving_history_map at index 27 gives
                        // AldeNexFragmentBindingImpl. These are separate classes for separate
                        // layouts even though they share a prefix.
                        return new AldeNexBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driving_history is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDRIVINGHISTORYDETAILS:
                    if ("layout/fragment_driving_history_details_0".equals(tag)) {
                        return new DrivingPathBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driving_history_details is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDRIVINGHISTORYFULLMAP:
                    if ("layout/fragment_driving_history_full_map_0".equals(tag)) {
                        // fragment_driving_history_full_map is bound by MapBinding.
                        // fragment_driving_history_details in the case above is bound by
                        // DrivingPathBinding.
                        return new MapBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driving_history_full_map is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDRIVINGHISTORYMAP:
                    if ("layout/fragment_driving_history_map_0".equals(tag)) {
                        return new AldeNexFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driving_history_map is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTECALL:
                    if ("layout/fragment_ecall_0".equals(tag)) {
                        // fragment_ecall is bound by TermsAndConditionsBinding. The classes
                        // TermsAndConditionsBinding2 and TermsAndConditionsBinding3 belong to
                        // fragment_term_and_condition (63) and fragment_terms_and_conditions (64),
                        // so the numbered suffixes must stay matched to their cases.
                        return new TermsAndConditionsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ecall is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTFAQ:
                    if ("layout/fragment_faq_0".equals(tag)) {
                        // fragment_faq gives PrivacyTermsBinding. PrivacyTermsBindingImpl,
                        // PrivacyTermsBinding2 and PrivacyTermsBinding3 are built for indices 50,
                        // 51 and 52, while the FAQ list items use FaqBindingImpl,
                        // FaqSubHeaderBinding and FaqItemBinding.
                        return new PrivacyTermsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTFORGOTPASSWORD:
                    if ("layout/fragment_forgot_password_0".equals(tag)) {
                        return new ForgotPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTGEOFENCEDETAIL:
                    if ("layout/fragment_geofence_detail_0".equals(tag)) {
                        // fragment_geofence_detail returns GeoFenceDetailBinding, with a capital
                        // F. geofence_copy_paste_view at index 75 returns GeofenceDetailBinding,
                        // which differs only in letter case, so the import and the constructor
                        // here must keep that exact spelling.
                        return new GeoFenceDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_geofence_detail is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTGEOFENCELIST:
                    if ("layout/fragment_geofence_list_0".equals(tag)) {
                        return new GeoFenceListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_geofence_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTGEOFENCETYPE:
                    if ("layout/fragment_geofence_type_0".equals(tag)) {
                        return new GeofenceTypeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_geofence_type is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTLOADING:
                    if ("layout/fragment_loading_0".equals(tag)) {
                        return new LoaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTLOCATIONPERMISSION:
                    if ("layout/fragment_location_permission_0".equals(tag)) {
                        // fragment_location_permission gives LocationPermissionBinding, and
                        // fragment_location_permission_onboard in the next case gives
                        // LocationPermissionBindingImpl. Both classes are imported, and each case
                        // names one of them.
                        return new LocationPermissionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_permission is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTLOCATIONPERMISSIONONBOARD:
                    if ("layout/fragment_location_permission_onboard_0".equals(tag)) {
                        return new LocationPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_permission_onboard is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTLOCATIONSHARING:
                    if ("layout/fragment_location_sharing_0".equals(tag)) {
                        return new LocationSharingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_sharing is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTLOGIN:
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new LoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMENU:
                    if ("layout/fragment_menu_0".equals(tag)) {
                        // fragment_menu is bound by SettingsBinding2. The settings screens further
                        // on use their own classes, such as NotificationSettingsBinding at index
                        // 47 and SecondaryUserSettingBinding at index 61.
                        return new SettingsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMPINSETTINGS:
                    if ("layout/fragment_mpin_settings_0".equals(tag)) {
                        // fragment_mpin_settings is the layout constructed as
                        // BiometricsBindingImpl. The mpin reset and verify layouts in the second
                        // switch use SollaRixBinding and PinEntryBinding2.
                        return new BiometricsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mpin_settings is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTNOTIFICATION:
                    if ("layout/fragment_notification_0".equals(tag)) {
                        return new NotificationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTNOTIFICATIONDETAIL:
                    if ("layout/fragment_notification_detail_0".equals(tag)) {
                        return new NotificationDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_detail is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTNOTIFICATIONOPHISORY:
                    if ("layout/fragment_notification_op_history_0".equals(tag)) {
                        return new NotificationOpHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_op_history is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTNOTIFICATIONOTHERS:
                    if ("layout/fragment_notification_others_0".equals(tag)) {
                        return new NotificationOthersBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_others is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTNOTIFICATIONPERMISSIONABOUT:
                    if ("layout/fragment_notification_permission_about_0".equals(tag)) {
                        return new NotificationPermissionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_permission_about is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTNOTIFICATIONSECURITY:
                    if ("layout/fragment_notification_security_0".equals(tag)) {
                        return new NotificationSecurityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_security is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGS:
                    if ("layout/fragment_notification_settings_0".equals(tag)) {
                        return new NotificationSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTONBOARDING:
                    if ("layout/fragment_onboarding_0".equals(tag)) {
                        return new OnboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTPREFERREDDEALER:
                    if ("layout/fragment_preferred_dealer_0".equals(tag)) {
                        return new PreferredDealerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preferred_dealer is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTPRIVACYTERMS:
                    if ("layout/fragment_privacyterms_0".equals(tag)) {
                        // Index 50 is the last case of the first switch. The pairing of
                        // fragment_privacyterms with PrivacyTermsBindingImpl ends the range that
                        // this switch covers.
                        return new PrivacyTermsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacyterms is invalid. Received: " + tag);
            }
            // Reached only when the first switch matched nothing, because each of its cases
            // returns or throws. Table values run from 1 to 99, and 1 to 50 are all handled above,
            // so this test holds for every index that gets here. For example, fragment_profile
            // maps to 53, has no case above, passes 53 > 50 and is built as ProfileBindingImpl
            // below.
            if (localizedLayoutId > 50) {
                // Covers indices 51 to 99, one case each, so every index passing the test above
                // finds a case. As in the first switch, each case returns or throws.
                switch (localizedLayoutId) {
                    case  LAYOUT_FRAGMENTPRIVACYTERMSCATEGORY:
                        if ("layout/fragment_privacyterms_category_0".equals(tag)) {
                            return new PrivacyTermsBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_privacyterms_category is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTPRIVACYTERMWEB:
                        if ("layout/fragment_privacytermweb_0".equals(tag)) {
                            return new PrivacyTermsBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_privacytermweb is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTPROFILE:
                        if ("layout/fragment_profile_0".equals(tag)) {
                            // Worked path: R.layout.fragment_profile resolves to 53, the tag
                            // "layout/fragment_profile_0" matches, and a new ProfileBindingImpl is
                            // returned for the given component and view. Any other tag for this
                            // layout throws instead.
                            return new ProfileBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTREMOTEACLAYOUT:
                        if ("layout/fragment_remote_ac_layout_0".equals(tag)) {
                            // fragment_remote_ac_layout is bound by AcControlBinding. This is the
                            // only case that constructs that class.
                            return new AcControlBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_remote_ac_layout is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTRESETMPIN:
                        if ("layout/fragment_reset_mpin_0".equals(tag)) {
                            // fragment_reset_mpin is built as SollaRixBinding. The pairing exists
                            // only here, so renaming or replacing that class means changing this
                            // constructor call.
                            return new SollaRixBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_reset_mpin is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTRESETPASSWORD:
                        if ("layout/fragment_reset_password_0".equals(tag)) {
                            // fragment_reset_password gives ResetPasswordBinding. The completion
                            // layout fragment_done_reset_password at index 22 gives
                            // ResetPasswordCompleteBinding.
                            return new ResetPasswordBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTROEODOMETER:
                        if ("layout/fragment_roe_odometer_0".equals(tag)) {
                            return new RoeOdometerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_roe_odometer is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTSECONDARYUSERDETAILSEDIT:
                        if ("layout/fragment_secondary_user_details_edit_0".equals(tag)) {
                            // The three secondary-user screens at indices 58 to 61 use
                            // SecondaryUserDetailsEditBinding, SecondaryUsrDetailBinding,
                            // SecondaryUserInviteBinding and SecondaryUserSettingBinding. Each
                            // class is matched to its own layout tag.
                            return new SecondaryUserDetailsEditBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_secondary_user_details_edit is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTSECONDUSRDETAIL:
                        if ("layout/fragment_secondusr_detail_0".equals(tag)) {
                            return new SecondaryUsrDetailBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_secondusr_detail is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTSECONDUSRINVITE:
                        if ("layout/fragment_secondusr_invite_0".equals(tag)) {
                            return new SecondaryUserInviteBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_secondusr_invite is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTSECONDUSRSETTING:
                        if ("layout/fragment_secondusr_setting_0".equals(tag)) {
                            return new SecondaryUserSettingBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_secondusr_setting is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTSPLASH:
                        if ("layout/fragment_splash_0".equals(tag)) {
                            return new SplashBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTTERMANDCONDITION:
                        if ("layout/fragment_term_and_condition_0".equals(tag)) {
                            return new TermsAndConditionsBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_term_and_condition is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTTERMSANDCONDITIONS:
                        if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
                            return new TermsAndConditionsBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTTERMSDETAILS:
                        if ("layout/fragment_terms_details_0".equals(tag)) {
                            return new TermsDetailsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_terms_details is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTURGINGIGONSCREEN:
                        if ("layout/fragment_urging_ig_on_screen_0".equals(tag)) {
                            // fragment_urging_ig_on_screen is bound by ConsentBinding. Only this
                            // case constructs that class.
                            return new ConsentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_urging_ig_on_screen is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTVALIDATEOTP:
                        if ("layout/fragment_validate_otp_0".equals(tag)) {
                            return new ValidateOtpBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_validate_otp is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTVALIDATEPASSWORD:
                        if ("layout/fragment_validate_password_0".equals(tag)) {
                            // fragment_validate_password gives ValidatePasswordBinding2, and
                            // fragment_validate_otp in the case above gives
                            // ValidateOtpBindingImpl.
                            return new ValidatePasswordBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_validate_password is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTVEHICLEINFORMATION:
                        if ("layout/fragment_vehicle_information_0".equals(tag)) {
                            return new VehicleDetailsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_vehicle_information is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTVEHICLELIST:
                        if ("layout/fragment_vehicle_list_0".equals(tag)) {
                            return new VehicleListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_vehicle_list is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTVEHICLELISTSETTINGS:
                        if ("layout/fragment_vehicle_list_settings_0".equals(tag)) {
                            // fragment_vehicle_list_settings gives VehicleListBinding2.
                            // fragment_vehicle_list in the case above gives VehicleListBinding.
                            return new VehicleListBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_vehicle_list_settings is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTVEHICLETRACKING:
                        if ("layout/fragment_vehicle_tracking_0".equals(tag)) {
                            return new VehicleTrackingBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_vehicle_tracking is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTVERIFYMPIN:
                        if ("layout/fragment_verify_mpin_0".equals(tag)) {
                            // fragment_verify_mpin gives PinEntryBinding2, which no other case
                            // constructs.
                            return new PinEntryBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_verify_mpin is invalid. Received: " + tag);
                    case  LAYOUT_FRAGMENTWARNINGLIGHT:
                        if ("layout/fragment_warning_light_0".equals(tag)) {
                            // fragment_warning_light gives WarningLightBinding.
                            // item_healthcheck_failure at index 81 gives WarningLightBindingImpl,
                            // a separate class.
                            return new WarningLightBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_warning_light is invalid. Received: " + tag);
                    case  LAYOUT_GEOFENCECOPYPASTEVIEW:
                        if ("layout/geofence_copy_paste_view_0".equals(tag)) {
                            // geofence_copy_paste_view is built as GeofenceDetailBinding, with a
                            // lowercase f. fragment_geofence_detail uses GeoFenceDetailBinding, so
                            // the two imports must not be swapped.
                            return new GeofenceDetailBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for geofence_copy_paste_view is invalid. Received: " + tag);
                    case  LAYOUT_GEOFENCELISTITEM:
                        if ("layout/geofence_list_item_0".equals(tag)) {
                            return new GeofenceListItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for geofence_list_item is invalid. Received: " + tag);
                    case  LAYOUT_ITEMFAQHEADER:
                        if ("layout/item_faq_header_0".equals(tag)) {
                            // item_faq_header is bound by FaqBindingImpl. This header item and the
                            // sub-header and question items that follow each have their own
                            // binding class.
                            return new FaqBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_faq_header is invalid. Received: " + tag);
                    case  LAYOUT_ITEMFAQSUBHEADER:
                        if ("layout/item_faq_sub_header_0".equals(tag)) {
                            return new FaqSubHeaderBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_faq_sub_header is invalid. Received: " + tag);
                    case  LAYOUT_ITEMFILTERVEHICLELAYOUT:
                        if ("layout/item_filter_vehicle_layout_0".equals(tag)) {
                            // item_filter_vehicle_layout gives VehicleItemBinding3. The vehicle
                            // items at indices 83 and 88 give VehicleItemBinding and
                            // VehicleItemBinding2, so the numbered classes must stay with their
                            // cases.
                            return new VehicleItemBinding3(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_filter_vehicle_layout is invalid. Received: " + tag);
                    case  LAYOUT_ITEMGEOFENCEDETAILSOTHERUSER:
                        if ("layout/item_geofence_details_other_user_0".equals(tag)) {
                            // item_geofence_details_other_user is constructed as
                            // SwitchUserBindingImpl. This is the only case that builds that class.
                            return new SwitchUserBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_geofence_details_other_user is invalid. Received: " + tag);
                    case  LAYOUT_ITEMHEALTHCHECKFAILURE:
                        if ("layout/item_healthcheck_failure_0".equals(tag)) {
                            return new WarningLightBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_healthcheck_failure is invalid. Received: " + tag);
                    case  LAYOUT_ITEMMARKERITEM:
                        if ("layout/item_marker_item_0".equals(tag)) {
                            return new MarkerCounterBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_marker_item is invalid. Received: " + tag);
                    case  LAYOUT_ITEMMULTIPLEVEHICLELAYOUT:
                        if ("layout/item_multiple_vehicle_layout_0".equals(tag)) {
                            return new VehicleItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_multiple_vehicle_layout is invalid. Received: " + tag);
                    case  LAYOUT_ITEMNOTIFICATION:
                        if ("layout/item_notification_0".equals(tag)) {
                            return new NotificationItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
                    case  LAYOUT_ITEMQA:
                        if ("layout/item_qa_0".equals(tag)) {
                            return new FaqItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_qa is invalid. Received: " + tag);
                    case  LAYOUT_ITEMSECONDARYUSER:
                        if ("layout/item_secondary_user_0".equals(tag)) {
                            // item_secondary_user gives VehicleNotificationItemBinding, and
                            // item_secondary_user_edit in the next case gives
                            // VehicleNotificationItemBinding2. Code that casts the result for
                            // these list items must use these classes.
                            return new VehicleNotificationItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_secondary_user is invalid. Received: " + tag);
                    case  LAYOUT_ITEMSECONDARYUSEREDIT:
                        if ("layout/item_secondary_user_edit_0".equals(tag)) {
                            return new VehicleNotificationItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_secondary_user_edit is invalid. Received: " + tag);
                    case  LAYOUT_ITEMVEHICLELISTUSER:
                        if ("layout/item_vehicle_list_user_0".equals(tag)) {
                            return new VehicleItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_vehicle_list_user is invalid. Received: " + tag);
                    case  LAYOUT_LAYOUTACTIONBAR:
                        if ("layout/layout_action_bar_0".equals(tag)) {
                            // layout_action_bar is bound by ToolbarBinding2. action_bar at index 1
                            // is bound by AboutScreenBinding.
                            return new ToolbarBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_action_bar is invalid. Received: " + tag);
                    case  LAYOUT_LAYOUTHEAD:
                        if ("layout/layout_head_0".equals(tag)) {
                            // layout_head gives LoadingItemBinding, while fragment_loading at
                            // index 34 gives LoaderBinding.
                            return new LoadingItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_head is invalid. Received: " + tag);
                    case  LAYOUT_LAYOUTMAPMARKERLISTPOPUP:
                        if ("layout/layout_map_marker_list_popup_0".equals(tag)) {
                            return new MarkerListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_map_marker_list_popup is invalid. Received: " + tag);
                    case  LAYOUT_LAYOUTSEEKBAR:
                        if ("layout/layout_seekbar_0".equals(tag)) {
                            // layout_seekbar is constructed as DistanceSeekBindingImpl, and
                            // recenter_gps_btn_lyt further on as LocationMapBindingImpl. Each
                            // pairing is set only by its own case.
                            return new DistanceSeekBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_seekbar is invalid. Received: " + tag);
                    case  LAYOUT_MULTIPLEVEHICLESLIDEVIEW:
                        if ("layout/multiple_vehicle_slide_view_0".equals(tag)) {
                            return new MultipleVehicleBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for multiple_vehicle_slide_view is invalid. Received: " + tag);
                    case  LAYOUT_RECENTERGPSBTNLYT:
                        if ("layout/recenter_gps_btn_lyt_0".equals(tag)) {
                            return new LocationMapBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recenter_gps_btn_lyt is invalid. Received: " + tag);
                    case  LAYOUT_SERVERMAINTAINENCEERROR:
                        if ("layout/server_maintainence_error_0".equals(tag)) {
                            // server_maintainence_error is bound by RefreshBinding. The spelling
                            // of the layout name inside the tag string must match the resource
                            // exactly, or this case throws.
                            return new RefreshBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for server_maintainence_error is invalid. Received: " + tag);
                    case  LAYOUT_TRIPSITEM:
                        if ("layout/trips_item_0".equals(tag)) {
                            // trips_item gives AldeNexTripBinding. This class belongs to the
                            // AldeNex family alongside the classes at indices 24 and 27.
                            return new AldeNexTripBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for trips_item is invalid. Received: " + tag);
                    case  LAYOUT_VEHICLEMODELLISTITEM:
                        if ("layout/vehicle_model_list_item_0".equals(tag)) {
                            return new VehicleModelBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for vehicle_model_list_item is invalid. Received: " + tag);
                    case  LAYOUT_VEHICLETRACKINGSLIDEVIEW:
                        if ("layout/vehicle_tracking_slide_view_0".equals(tag)) {
                            return new VehicleSliderBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for vehicle_tracking_slide_view is invalid. Received: " + tag);
                    case  LAYOUT_WELCOMEHEADERVIEW:
                        if ("layout/welcome_header_view_0".equals(tag)) {
                            // Index 99 is the last case. welcome_header_view is built as
                            // WelcomeBinding, and after this case every table value has a case.
                            return new WelcomeBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for welcome_header_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0 or less, meaning the layout id is not in the table.
        // Every positive index has a case that returns or throws before this point.
        return null;
    }

    /**
     * Overload for a layout given as several root views. It checks the first root's tag for known
     * layouts but constructs no binding for any layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // An empty array returns null before the lookup. This is what keeps views[0] below from
        // throwing ArrayIndexOutOfBoundsException.
        if (views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view overload. Unknown ids give 0, skip the tag check
        // and return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root's tag is read. Any later views in the array are never inspected.
            final Object tag = views[0].getTag();
            // As in the single-view overload, a known layout whose first root has a null tag
            // throws a RuntimeException instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for every input that does not throw: an empty array, an unknown id, or a known
        // id with a tagged first view. A caller therefore gets no binding object from this
        // overload.
        return null;
    }

}
