package app.fragment;

import base.BaseViewModel;

import customer.CustomerInfoView;

/**
 * View model of the customer details screen. entry is the submit row last bound, through which
 * the submit button reaches the form's values.
 */
public class CustomerInfoViewModel extends BaseViewModel<CustomerInfoView> {
    public Object entry;
}
