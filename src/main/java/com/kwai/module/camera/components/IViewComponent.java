/*
 * Marks Component subtypes as view components without adding any methods.
 */
package com.kwai.module.camera.components;

public interface IViewComponent extends Component {

}
