package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wrapper class to launch application intents.
 */
public final class IntentLauncher {

	/**
	 * Launches the provided intent.
	 *
	 * @param context The launching Activity.
	 * @param intent The intent to launch.
	 */
	public static void startIntent(final Activity context, final Intent intent) {
		// prepare is always called right before launch, the same pairing used in
		// startActivityByName.
		AdLauncher.prepare();
		AdLauncher.launch(context, new IntentRunnable(context, intent));
	}

	/**
	 * Launches the activity referenced by the provided class name, or calls the "runIntent"
	 * methods of the class if it is not an Activity.
	 *
	 * @param context The launching Activity.
	 * @param className The short name of the class to launch the activity for.
	 * @param compType The type of the activity.
	 */
	public static void startActivityByName(final Activity context, final String className, final String compType) {
		// The short name is resolved against the app package. For example, package "a.b" and
		// className "Main" give "a.b.Main".
		final String fullName = context.getPackageName() + "." + className;

		try {
			final Class<Activity> activityType = Activity.class;
			final Class<?> componentType = Class.forName(fullName);

			if (activityType.isAssignableFrom(componentType)) {
				final Intent intent = new Intent(context, componentType);
				// If the activity is already in the task, the activities above it are finished and
				// it comes to the front.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AdLauncher.prepare();
				AdLauncher.launch(context, new IntentRunnable(context, intent));
			} else {
				// A non-Activity class needs an accessible no-argument constructor. Every declared
				// method named runIntent is invoked with the Activity, and exceptions thrown
				// inside it are swallowed.
				final Object handler = componentType.newInstance();

				final Method[] methods = componentType.getDeclaredMethods();
				for (final Method method : methods) {
					final String methodName = method.getName();
					if (methodName.equals("runIntent"))
					{
						try {
							method.invoke(handler, context);
						} catch (final InvocationTargetException ite) {
						}
					}
				}
			}
		} catch (final ClassNotFoundException cnfe) {
			// An unknown class name launches nothing and throws nothing.
		} catch (final InstantiationException ie) {
		} catch (final IllegalAccessException iae) {
		}
	}

}
