/*
 * Shows a contact form with five fields, validates them when send is tapped, and posts them as a
 * JSON array string through the service's sendContact call. onViewCreated prepares the failure
 * callback, the bottom bar and one watcher per field that clears that field's error as the user
 * types. The click handler validates, builds the payload and passes it to sentDataToServer, which
 * keeps the subscription so onDestroy can cancel it. A reply that carries a message is toasted and
 * empties every field.
 */
package tr.Dorrara.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.Contact;
import tr.Dorrara.modules.bottombar.SetBottomBar;
import tr.Dorrara.utils.RxUtils;

public class ContactUsFragment extends BaseFragment {

    @BindView(R.id.editText_name)
    EditText editText_name;
    @BindView(R.id.editText_surname)
    EditText editText_surname;
    @BindView(R.id.editText_email)
    EditText editText_email;
    @BindView(R.id.editText_subject)
    EditText editText_subject;
    @BindView(R.id.editText_message)
    EditText editText_message;

    @BindView(R.id.bottombarLayout)
    LinearLayout bottomBarLayout;

    /**
     * Set in onViewCreated and reused by every send, so it already exists before the first click.
     */
    private Action1<Throwable> failureCallback;
    /**
     * Holds only the latest send; each new send replaces it.
     */
    private Subscription sendContactRequest;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_contactus;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        return Utils.LeftMenuModelType.LeftMenuTypeUserFeedbackHybrid;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.googleAnalyticsTracker.trackScreenView("BizeUlasin");

        // Failures are logged and shown to the user in a toast; the fields keep their text.
        failureCallback = throwable -> {
            Utils.Log("onFailure");
            Toast.makeText(getContext(), "Mesajınız gönderilemedi", Toast.LENGTH_SHORT).show();
        };

        new SetBottomBar(bottomBarLayout, getActivity());
        // There is one watcher per field, so typing in a field clears only that field's error.
        textChange(editText_name);
        textChange(editText_surname);
        textChange(editText_email);
        textChange(editText_subject);
        textChange(editText_message);
    }

    @OnClick(R.id.button_send)
    public void OnClick() {
        Utils.Log("Clicked");

        String name = editText_name.getText().toString();
        String surname = editText_surname.getText().toString();
        String email = editText_email.getText().toString();
        String subject = editText_subject.getText().toString();
        String message = editText_message.getText().toString();

        // Checks run name, surname, subject, message, then email, and stop at the first failure,
        // so only one field shows an error at a time; an empty name together with a bad email, for
        // example, marks only the name.
        if (name.length() <= 0) {
            editText_name.setError("Lütfen isim giriniz");
        } else if (surname.length() <= 0) {
            editText_surname.setError("Lütfen soyisim giriniz");
        } else if (subject.length() <= 0) {
            editText_subject.setError("Lütfen konu giriniz");
        } else if (message.length() <= 0) {
            editText_message.setError("Lütfen mesajınızı giriniz");
        } else if (email.length() <= 0 || !Utils.isValidEmail(email)) {
            editText_email.setError("Email adresi geçerli değil");
        } else {
            // Values are JSON-quoted so user input cannot break the payload
            String sendString = "[{\"ad\": " + JSONObject.quote(name) + "}, {\"soyad\": " + JSONObject.quote(surname) + "}, {\"konu\": " + JSONObject.quote(subject) + "}, {\"appref\": \"test\"}, {\"body\": " + JSONObject.quote(message) + "}, {\"email\": " + JSONObject.quote(email) + "}]";
            // The payload is an array of six one-key objects, in the order ad, soyad, konu,
            // appref, body, email, not a single object with six keys.
            sentDataToServer(sendString);
        }
    }

    private void sentDataToServer(String sendString) {
        Observable<Contact> request = App.mServiceManager.getService().sendContact(sendString);
        sendContactRequest = request
                .compose(RxUtils.applySchedulers())
                .subscribe(response -> {
                    // A null reply, or a reply without a message, is ignored: no toast appears and
                    // the fields keep their text.
                    if (response != null && response.getMessage() != null) {
                        Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        // Emptying the fields also fires each watcher, which clears any error
                        // still shown.
                        editText_name.setText("");
                        editText_surname.setText("");
                        editText_email.setText("");
                        editText_subject.setText("");
                        editText_message.setText("");
                    }
                }, failureCallback);
    }

    private void textChange(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged and afterTextChanged both clear the error; either one alone would
                // clear it on every edit.
                textView.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textView.setError(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending send so its callbacks do not touch the views or context of a destroyed
        // fragment.
        unsubscribeRequests();
    }

    private void unsubscribeRequests() {
        // Stays null until the first send, so a fragment closed without sending skips the cancel.
        if (sendContactRequest != null) {
            sendContactRequest.unsubscribe();
        }
    }
}
