/*
 * A LiveComponent that keeps a list of children with unique names. When it is attached to a
 * ComponentManager, it asks the subclass for child names, then gets or creates each child through
 * the manager and adds it. Every LiveComponent child is bound to the group's lifecycle owners with
 * one shared observer, so a child's state change is re-emitted as this group's state. Children can
 * be looked up by index or by name.
 */
package com.kwai.module.camera.components

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.feature3.FeatureManager

/**
 * 组件组
 */
abstract class ComponentGroup : LiveComponent(), ComposeComponent {

    /**
     * Keeps insertion order, and checkComponentName keeps names unique within it.
     */
    private val mChildrenComponent = arrayListOf<Component>()
    var mComponentManager: ComponentManager? = null
    var mFeatureHandler: FeatureManager? = null

    /**
     * A single instance shared by every child and owner; the !! throws if a null state is
     * delivered.
     */
    private val mChildComponentChangedObserver = Observer<ComponentState> { state ->
        onChildComponentStateChanged(state!!)
    }

    /**
     * Adding an equal instance again is silently ignored. The checks run before insertion, so a
     * rejected component never enters the list. A live child is bound at once to the owners
     * already registered; owners bound later reach it through onBindLifecycle.
     */
    override fun addComponent(component: Component) {
        if (!mChildrenComponent.contains(component)) {
            checkComponentType(component)
            checkComponentName(component)
            mChildrenComponent.add(component)
            if (component is LiveComponent) {
                registerComponent(component)
            }
        }
    }

    @CallSuper
    override fun removeComponent(component: Component) {
        // Unbinds only if the component was actually in the list.
        if (mChildrenComponent.remove(component) && component is LiveComponent) {
            unRegisterComponent(component)
        }
    }

    private fun registerComponent(component: LiveComponent) {
        mLifecycleRegistry.forEach {
            component.bindLifecycle(it, mChildComponentChangedObserver)
        }
    }

    private fun unRegisterComponent(component: LiveComponent) {
        // hasRegister skips owners this child was never bound to.
        for (owner in mLifecycleRegistry) {
            if (component.hasRegister(owner)) {
                component.unbindLifecycle(owner)
            }
        }
    }

    private fun checkComponentType(component: Component) {
        // A group that is not itself an IViewComponent rejects IViewComponent children with
        // IllegalArgumentException.
        if (component is IViewComponent && !(this is IViewComponent)) {
            throw IllegalArgumentException("IViewComponent 类型的cmp 禁止添加到 非 IViewComponent 的 Group 中")
        }
    }

    private fun checkComponentName(component: Component) {
        // A second, distinct instance named "a" throws here when "a" is already a child.
        for (i in 0 until mChildrenComponent.size) {
            val child = mChildrenComponent[i]
            if (child.getComponentName() == component.getComponentName()) {
                throw IllegalArgumentException("已存在 同名 ${component.getComponentName()} 的 $child")
            }
        }
    }

    fun getChildComponentCount(): Int {
        return mChildrenComponent.size
    }

    fun getChildComponent(index: Int): Component? {
        // Returns null for a negative or too-large index: with two children, index 2 gives null.
        return if (index in 0..(mChildrenComponent.size - 1)) mChildrenComponent[index] else null
    }

    inline fun <reified T : Component> getChildComponentWithType(cmpName: String): T? {
        // Returns null when the name is missing or the child is not of type T.
        return getChildComponent(cmpName) as? T
    }

    fun getChildComponent(cmpName: String): Component? {
        for (child in mChildrenComponent) {
            if (child.getComponentName() == cmpName) {
                return child
            }
        }
        return null
    }

    @CallSuper
    override fun onAttachComponentManager(componentManager: ComponentManager) {
        mComponentManager = componentManager
        mFeatureHandler = componentManager.getFeatureHandler()
        // Each name goes through getOrCreateComponent, which throws if no factory is registered
        // for it. If the manager returns an instance that is already a child, the contains check
        // skips it.
        val cmpNames = arrayListOf<String>()
        getChildComponent(cmpNames)
        cmpNames.forEach {
            addComponent(componentManager.getOrCreateComponent(it))
        }
    }

    @CallSuper
    override fun onBindLifecycle(owner: LifecycleOwner) {
        for (child in mChildrenComponent) {
            if (child is LiveComponent) {
                //子组件注册 绑定(持续监听)
                child.bindLifecycle(owner, mChildComponentChangedObserver)
            }
        }
    }

    @CallSuper
    override fun onUnBindLifecycle(owner: LifecycleOwner, isRelease: Boolean) {
        // On release the children stay bound; only a non-release unbind detaches them.
        if (isRelease) return
        for (child in mChildrenComponent) {
            if (child is LiveComponent) {
                child.unbindLifecycle(owner)
            }
        }
    }

    @CallSuper
    protected open fun onChildComponentStateChanged(changeState: ComponentState) {
        // The child's state object is passed on unchanged as this group's state.
        setState { changeState }
    }

    /**
     * Subclasses add the names of the children to create; by default none are added.
     */
    protected open fun getChildComponent(cmpNames: MutableList<String>) {
    }

    override fun release() {
    }

}
