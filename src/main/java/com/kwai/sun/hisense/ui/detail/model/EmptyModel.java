package com.kwai.sun.hisense.ui.detail.model;

//私有model
public class EmptyModel {

}
