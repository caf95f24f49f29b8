package dalnotia.com.dalnotia.model;

import java.io.Serializable;

/**
 * Reply of post/register (Api.registerUser). No screen registers users this way, so nothing of
 * the reply is read.
 */
public class RegisterResponse implements Serializable {
}
