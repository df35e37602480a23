/*
 * Creates shareable invitation links and queues confirmation of received invites. shareInvite
 * wraps an https invite URL, carrying a fresh random invite id and the sender's id, in a long
 * dynamic link, then asks Firebase Dynamic Links to shorten it. The asynchronous result becomes
 * either a plain-text share chooser or a failure, delivered to a weakly held callback.
 * confirmInvite hands the invite id and inviter to a background worker that runs once the device
 * has a network connection, with the source always set to generic.
 */
package co.prirotro.live.monetization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import co.prirotro.core.pojo.player.InviteSource;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.R;
import co.prirotro.live.work.InviteConfirmationWorker;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.UUID;

import timber.log.Timber;

public class InviteHelper {
    public interface InviteCallback {
        void onShareIntentReady(Intent intent);
        void onInviteFailed();
    }

    public static void shareInvite(Activity activity, String userId, WeakReference<InviteCallback> callbackReference) {
        String subject = activity.getString(R.string.txt_invitation_cta);
        String invitationMessage = activity.getString(R.string.txt_invitation_message);
        String selectionTitle = activity.getResources().getString(R.string.txt_send_to);

        // Each call creates a new UUID, so every share produces a distinct invite_id; invited_by
        // carries userId exactly as given.
        Uri invitationLink = new Uri.Builder()
                .scheme("https")
                .authority("play.cardroom.example")
                .appendPath("invites")
                .appendQueryParameter("invite_id", UUID.randomUUID().toString())
                .appendQueryParameter("invited_by", userId)
                .build();

        // Sets the title, description and image used when the link is previewed. The title comes
        // from the call-to-action string and the description from the invitation message.
        com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder linkDetailsBuilder = new com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(subject)
                .setDescription(invitationMessage)
                .setImageUrl(Uri.parse("https://www.cardroom.example/promo/firebase-invite.jpg"));
        com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters linkDetails = linkDetailsBuilder.build();

        // This first builder assembles the full link with its target, domain prefix, Android and
        // analytics parameters; only its long URI is used afterwards.
        com.google.firebase.dynamiclinks.DynamicLink.Builder dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(invitationLink)
                .setDomainUriPrefix("https://links.cardroom.example");
        // The package name comes from the application instance, so the link points at this app.
        com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder androidParameters =
                new com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder(LiveDealerApplication.getInstance().getPackageName())
                        .setMinimumVersion(33);
        dynamicLinkBuilder.setAndroidParameters(androidParameters.build());
        // Despite the variable name, these are analytics campaign values: source is the package
        // name, medium is "social" and campaign is "invites".
        com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters.Builder iosParameters = new com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters.Builder()
                .setSource(LiveDealerApplication.getInstance().getPackageName())
                .setMedium("social")
                .setCampaign("invites");
        dynamicLinkBuilder.setGoogleAnalyticsParameters(iosParameters.build());
        dynamicLinkBuilder.setSocialMetaTagParameters(linkDetails);
        com.google.firebase.dynamiclinks.DynamicLink dynamicLink = dynamicLinkBuilder.buildDynamicLink();

        // A second builder wraps the assembled long URI, so shortening applies to exactly that
        // link with all its parameters.
        com.google.firebase.dynamiclinks.DynamicLink.Builder officialDynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLink.getUri());

        officialDynamicLinkBuilder.buildShortDynamicLink()
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        Uri shortLink = task.getResult().getShortLink();
                        Uri flowchartLink = task.getResult().getPreviewLink();

                        Timber.i("Short link: %s", shortLink);
                        Timber.i("Preview link: %s", flowchartLink);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // If the result has no short link, requireNonNull throws inside the
                        // listener and neither callback method is called.
                        intent.putExtra(Intent.EXTRA_TEXT, Objects.requireNonNull(shortLink).toString());
                        // The subject is the invitation message, not the call-to-action text used
                        // as the preview title.
                        intent.putExtra(Intent.EXTRA_SUBJECT, invitationMessage);
                        intent.setType("text/plain");
                        Intent openedIntent = Intent.createChooser(intent, selectionTitle);

                        InviteCallback callback = callbackReference.get();
                        if (callback == null) {
                            return;
                        }
                        callback.onShareIntentReady(openedIntent);
                    } else {
                        // A Timber tag applies only to the next log call, here the warning below.
                        Timber.tag("Invites");
                        Timber.w(task.getException());

                        InviteCallback callback = callbackReference.get();
                        if (callback == null) {
                            return;
                        }
                        callback.onInviteFailed();
                    }
                });
    }

    public static void confirmInvite(Context context, String inviteId, String invitedBy) {
        // Public entry point that always records the source as GENERIC.
        enqueueInviteConfirmation(context, inviteId, InviteSource.GENERIC, invitedBy);
    }

    private static void enqueueInviteConfirmation(Context context, String inviteId, InviteSource source, String invitedById) {
        Data requestInput = new Data.Builder()
                .putString("ARG_INVITE_ID", inviteId)
                .putString("ARG_SOURCE", source.name())
                .putString("ARG_INVITED_BY", invitedById)
                .build();
        Constraints surveyConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest inviteConfirmationWork = new OneTimeWorkRequest.Builder(InviteConfirmationWorker.class)
                .setInputData(requestInput)
                .setConstraints(surveyConstraints)
                .build();

        // The work is enqueued without a unique name, so confirming the same invite twice queues
        // two separate jobs.
        WorkManager.getInstance(context).enqueue(inviteConfirmationWork);
    }
}
