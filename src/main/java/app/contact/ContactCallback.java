/*
 * Handles the result of the contacts request made by ContactViewModel.loadContacts: kind 0 treats
 * the value as a ContactResponse and any other kind treats it as a Throwable. Both branches first
 * clear the loading state picked by the refresh flag, then update the view model's message, its
 * contact list or the view.
 */
package app.contact;

import app.constants.ErrorMessages;

import com.obvebex.livechat.data.network.model.User;
import com.obvebex.livechat.data.network.model.api.contact.ContactResponse;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ContactCallback implements io.reactivex.functions.Consumer {
  public final Boolean refresh;
  public final ContactViewModel viewModel;
  public final int kind;

  public ContactCallback(ContactViewModel viewModel, Boolean refresh, int kind) {
    this.viewModel = viewModel;
    this.refresh = refresh;
    this.kind = kind;
  }

  @Override
  public final void accept(Object result) {
    switch (kind) {
      case 0:
        {
          ContactResponse contactResponse = (ContactResponse) result;
          Objects.requireNonNull(viewModel);
          // Clears the same loading state that loadContacts raised, chosen by the same
          // refresh flag.
          if (refresh) {
            viewModel.loading.set(false);
          } else {
            viewModel.setLoading(false);
          }
          // Code 1000 with a list sorts the list by full name and publishes it to contactList;
          // code 1000 with a null list sets the fixed empty-list message instead.
          if (contactResponse.getCode() == 1000) {
            List<User> list = contactResponse.getData();
            if (list != null) {
              viewModel.message.set("");
              Collections.sort(list, FullNameComparator.BY_FULL_NAME);
              viewModel.contactList.setValue(list);
            } else {
              viewModel.message.set("Ch\u01b0a c\u00f3 li\u00ean h\u1ec7 n\u00e0o");
            }
          } else if (contactResponse.getCode() == 404) {
            // Code 404 sends the user back to login rather than showing a message.
            viewModel.getView().navigateToLogin();
          } else {
            viewModel.message.set(contactResponse.getMessage());
            viewModel.getView().showMessage(contactResponse.getMessage());
          }
          break;
        }
      default:
        {
          Throwable throwable = (Throwable) result;
          Objects.requireNonNull(viewModel);
          if (refresh) {
            viewModel.loading.set(false);
          } else {
            viewModel.setLoading(false);
          }
          // The error path puts the generic text in message but passes the exception's own message
          // to the view.
          viewModel.message.set(ErrorMessages.GENERIC_ERROR);
          viewModel.getView().showMessage(throwable.getMessage());
          break;
        }
    }
  }
}
