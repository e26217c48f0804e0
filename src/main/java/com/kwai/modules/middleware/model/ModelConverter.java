package com.kwai.modules.middleware.model;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a list of models to the list adapters, which hold IModel.
 */
public final class ModelConverter {

    private ModelConverter() {
    }

    /** A new list with the same models in the same order; null gives an empty list. */
    public static List<IModel> toListModels(List<? extends IModel> models) {
        List<IModel> list = new ArrayList<>();
        if (models != null) {
            list.addAll(models);
        }
        return list;
    }
}
