// Stand-in for a library type that only compat.BaseCodeWriter's abstract members name (R8 merged library abstract classes into it); nothing calls it.
package style;

public interface StyleSpec {
}
