package BriviTor;

/**
 * Uzel struktury, jehoz data vraci AbstractMinMaxHeap.vratFrontu().
 */
public interface DatovyPrvek {

    Object getData();
}
