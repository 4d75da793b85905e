package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * One thin Mach-O slice, held in memory. It tells whether the slice carries an embedded code
 * signature (an LC_CODE_SIGNATURE load command pointing at the end of __LINKEDIT), writes a copy
 * without it, and signs it: appends a signature super blob holding a code directory (the
 * identifier, the hashes of Info.plist, the requirements and CodeResources, and one hash per
 * 4096-byte page of the code), an empty requirements blob and a detached CMS signature over the
 * code directory with the signing certificate and its CA certificates. The layout follows the
 * embedded signature's, but is not checked byte for byte against Apple's tools.
 */
public class MachOFile {

    private static final int LC_SEGMENT = 0x1;
    private static final int LC_SEGMENT_64 = 0x19;
    private static final int LC_CODE_SIGNATURE = 0x1d;
    private static final int PAGE_SIZE = 4096;
    /** Room kept for the CMS blob, whose size is only known once the code is hashed. */
    private static final int CMS_ROOM = 12000;

    private final byte[] data;
    private final ByteBuffer buffer;
    private final boolean is64;

    private MachOFile(byte[] data) throws IOException {
        this.data = data;
        this.buffer = ByteBuffer.wrap(data);
        int magic = buffer.getInt(0);
        if (magic == 0xcefaedfe || magic == 0xcffaedfe) {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        } else if (magic != 0xfeedface && magic != 0xfeedfacf) {
            throw new IOException("Not a Mach-O file");
        }
        is64 = magic == 0xfeedfacf || magic == 0xcffaedfe;
    }

    public static MachOFile open(String path) throws IOException {
        return new MachOFile(Files.readAllBytes(Paths.get(path)));
    }

    public boolean hasCodeSignature() {
        return findCommand(LC_CODE_SIGNATURE) >= 0;
    }

    /**
     * Writes the slice without its code signature: the load command is removed, the file cut at
     * the signature and __LINKEDIT shortened to match.
     */
    public void writeUnsigned(File out) throws IOException {
        int command = findCommand(LC_CODE_SIGNATURE);
        int dataOffset = buffer.getInt(command + 8);
        int commandSize = buffer.getInt(command + 4);
        int commandsEnd = headerSize() + buffer.getInt(20);
        MachOFile unsigned = new MachOFile(Arrays.copyOf(data, dataOffset));
        System.arraycopy(unsigned.data, command + commandSize, unsigned.data, command, commandsEnd - command - commandSize);
        Arrays.fill(unsigned.data, commandsEnd - commandSize, commandsEnd, (byte) 0);
        unsigned.buffer.putInt(16, buffer.getInt(16) - 1);
        unsigned.buffer.putInt(20, buffer.getInt(20) - commandSize);
        unsigned.setLinkeditEnd(dataOffset);
        Files.write(out.toPath(), unsigned.data);
    }

    /**
     * Writes the slice, signed, to out. The slice must carry no signature yet.
     * @param sha256 SHA-256 code hashes; else SHA-1
     */
    public void sign(File out, String identifier, PrivateKey key, X509Certificate certificate, String developerIdCaPath,
            String rootCaPath, String infoPlistPath, String codeResourcesPath, boolean sha256)
            throws IOException, NoSuchAlgorithmException, CertificateException, CMSException, OperatorCreationException {
        int commandsEnd = headerSize() + buffer.getInt(20);
        if (findSegment("__LINKEDIT") < 0 || commandsEnd + 16 > firstSectionOffset()) {
            throw new IOException("No __LINKEDIT segment, or no room for the signature's load command");
        }
        MessageDigest digest = MessageDigest.getInstance(sha256 ? "SHA-256" : "SHA-1");
        int hashSize = digest.getDigestLength();
        byte[] ident = (identifier + "\0").getBytes(StandardCharsets.UTF_8);
        byte[] requirements = ByteBuffer.allocate(12).putInt(0xfade0c01).putInt(12).putInt(0).array();
        int codeLimit = (data.length + 15) / 16 * 16;
        int codeSlots = (codeLimit + PAGE_SIZE - 1) / PAGE_SIZE;
        int hashOffset = 48 + ident.length + 3 * hashSize;
        int directoryLength = hashOffset + codeSlots * hashSize;
        int directoryOffset = 12 + 3 * 8;
        int signatureSize = directoryOffset + directoryLength + requirements.length + 8 + CMS_ROOM;

        // The load command and __LINKEDIT are set first, as the header is part of the hashed code.
        MachOFile signed = new MachOFile(Arrays.copyOf(data, codeLimit + signatureSize));
        signed.buffer.putInt(commandsEnd, LC_CODE_SIGNATURE).putInt(commandsEnd + 4, 16)
                .putInt(commandsEnd + 8, codeLimit).putInt(commandsEnd + 12, signatureSize);
        signed.buffer.putInt(16, buffer.getInt(16) + 1).putInt(20, buffer.getInt(20) + 16);
        signed.setLinkeditEnd(codeLimit + signatureSize);

        ByteBuffer directory = ByteBuffer.allocate(directoryLength);
        directory.putInt(0xfade0c02).putInt(directoryLength).putInt(0x20100).putInt(0).putInt(hashOffset).putInt(48)
                .putInt(3).putInt(codeSlots).putInt(codeLimit).put((byte) hashSize).put((byte) (sha256 ? 2 : 1))
                .put((byte) 0).put((byte) 12).putInt(0).putInt(0).put(ident);
        // Special slots -3, -2 and -1, stored in that order just before the code slots.
        directory.put(digest.digest(Files.readAllBytes(Paths.get(codeResourcesPath))));
        directory.put(digest.digest(requirements));
        directory.put(digest.digest(Files.readAllBytes(Paths.get(infoPlistPath))));
        for (int page = 0; page < codeSlots; page++) {
            digest.update(signed.data, page * PAGE_SIZE, Math.min(PAGE_SIZE, codeLimit - page * PAGE_SIZE));
            directory.put(digest.digest());
        }

        List<X509Certificate> certificates = new ArrayList<X509Certificate>();
        certificates.add(certificate);
        certificates.add(readCertificate(developerIdCaPath));
        certificates.add(readCertificate(rootCaPath));
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(key), certificate));
        generator.addCertificates(new JcaCertStore(certificates));
        byte[] cms = generator.generate(new CMSProcessableByteArray(directory.array()), false).getEncoded();
        if (cms.length > CMS_ROOM) {
            throw new IOException("The CMS signature needs " + cms.length + " bytes, more than the " + CMS_ROOM + " kept");
        }

        int requirementsOffset = directoryOffset + directoryLength;
        int cmsOffset = requirementsOffset + requirements.length;
        ByteBuffer.wrap(signed.data, codeLimit, signatureSize)
                .putInt(0xfade0cc0).putInt(cmsOffset + 8 + cms.length).putInt(3)
                .putInt(0).putInt(directoryOffset).putInt(2).putInt(requirementsOffset).putInt(0x10000).putInt(cmsOffset)
                .put(directory.array()).put(requirements).putInt(0xfade0b01).putInt(8 + cms.length).put(cms);
        Files.write(out.toPath(), signed.data);
    }

    /**
     * Nothing is held open; the slice was read whole.
     */
    public void close() {
    }

    private static X509Certificate readCertificate(String path) throws IOException, CertificateException {
        try (InputStream in = new FileInputStream(path)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    private int headerSize() {
        return is64 ? 32 : 28;
    }

    private int findCommand(int type) {
        int offset = headerSize();
        for (int i = 0; i < buffer.getInt(16); i++) {
            if (buffer.getInt(offset) == type) {
                return offset;
            }
            offset += buffer.getInt(offset + 4);
        }
        return -1;
    }

    private int findSegment(String name) {
        int offset = headerSize();
        for (int i = 0; i < buffer.getInt(16); i++) {
            int type = buffer.getInt(offset);
            if ((type == LC_SEGMENT || type == LC_SEGMENT_64)
                    && new String(data, offset + 8, 16, StandardCharsets.US_ASCII).trim().equals(name)) {
                return offset;
            }
            offset += buffer.getInt(offset + 4);
        }
        return -1;
    }

    // The file offset of the first section's content: load commands may grow up to it.
    private int firstSectionOffset() {
        int first = data.length;
        int offset = headerSize();
        for (int i = 0; i < buffer.getInt(16); i++) {
            int type = buffer.getInt(offset);
            if (type == LC_SEGMENT || type == LC_SEGMENT_64) {
                int sections = buffer.getInt(offset + (is64 ? 64 : 48));
                for (int s = 0; s < sections; s++) {
                    int section = offset + (is64 ? 72 + s * 80 : 56 + s * 68);
                    int sectionOffset = buffer.getInt(section + (is64 ? 48 : 40));
                    if (sectionOffset > 0) {
                        first = Math.min(first, sectionOffset);
                    }
                }
            }
            offset += buffer.getInt(offset + 4);
        }
        return first;
    }

    // Makes __LINKEDIT reach the file offset end, its memory size rounded up to whole pages.
    private void setLinkeditEnd(long end) {
        int segment = findSegment("__LINKEDIT");
        if (is64) {
            long size = end - buffer.getLong(segment + 40);
            buffer.putLong(segment + 48, size).putLong(segment + 32, (size + PAGE_SIZE - 1) / PAGE_SIZE * PAGE_SIZE);
        } else {
            int size = (int) (end - buffer.getInt(segment + 32));
            buffer.putInt(segment + 36, size).putInt(segment + 28, (size + PAGE_SIZE - 1) / PAGE_SIZE * PAGE_SIZE);
        }
    }
}
