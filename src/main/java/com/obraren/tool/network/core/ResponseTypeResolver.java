/*
 * Builds, by reflection on a callback's class, the ResponseBean type that parsing needs so the
 * data field is filled with the callback's declared type. resolveResponseType yields
 * ResponseBean<T> and resolveListType yields ResponseBean<List<T>>. Subclasses call them once per
 * reply.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AppUtils2;
import com.obraren.tool.utils.Point2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class ResponseTypeResolver implements RequestExecutor {

    /**
     * 解析data为list时IResponse在ResponseBean<List<T>>对应的ParameterizedType
     *
     * @return 返回得到的ParameterizedType
     */
    protected <T> ParameterizedType resolveListType(IResponse<T> responseCallback) {
        ParameterizedType parameterizedType;
        if (responseCallback.getClass().getGenericInterfaces().getClass().isAssignableFrom(ParameterizedType[].class)) {
            ArrayList<Point2> points = new ArrayList<>();
            points.add(new Point2(0, 0));
            points.add(new Point2(1, 0));

            Class clazz = AppUtils2.getGenericInterfaceType(responseCallback.getClass(), 0, points);
            for (int i = 0; i < 10; i++) {
            }

            // The resolved class becomes the list element type, nested as List<clazz> inside
            // ResponseBean; for example, User gives ResponseBean<List<User>>.
            ParameterizedType paramType1 = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{paramType1});
        } else {
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return parameterizedType;
    }


    /**
     * 解析IResponse<T>在ResponseBean<T>对应的ParameterizedType
     * @return 返回得到的ParameterizedType
     */
    protected <T> ParameterizedType resolveResponseType(IResponse<T> responseCallback) {
        Type[] genericInterfaces = responseCallback.getClass().getGenericInterfaces();
        ParameterizedType parameterizedType;
        if (genericInterfaces.getClass().isAssignableFrom(ParameterizedType[].class)) {
            Class<?> clazz;
            // Reads the first declared generic interface and its first type argument, so a class
            // implementing IResponse<User> yields User.class; an argument that is itself generic,
            // such as List<User>, fails the Class cast.
            ParameterizedType parameterizedType1 = (ParameterizedType) genericInterfaces[0];
            clazz = (Class) parameterizedType1.getActualTypeArguments()[0];
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{clazz});
        } else {
            parameterizedType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return parameterizedType;
    }

}
