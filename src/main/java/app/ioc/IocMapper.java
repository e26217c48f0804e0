/*
 * Maps a service class to an Integer key for each binding kind.
 */
package app.ioc;

public interface IocMapper {

    Integer mapPlugin(Class serviceClazz);

    Integer mapSingleton(Class serviceClazz);

    Integer mapImpl(Class serviceClazz);
}
